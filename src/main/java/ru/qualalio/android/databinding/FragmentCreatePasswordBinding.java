/*
 * Holds references to the views of fragment_create_password: custom PasswordEditTextView fields
 * for password and confirmation, a DisabledButton, a toolbar with back icon and title, a message
 * text and a ScrollView. Static inflate and bind overloads produce a binding for that layout id. A
 * concrete subclass decides which views exist in its layout variant. In the shown
 * FragmentCreatePasswordBindingH600dpImpl, scrollView is null.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DisabledButton;
import ru.qualalio.android.view.PasswordEditTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentCreatePasswordBinding extends ViewDataBinding {

    public final DisabledButton btnRegistration;

    public final PasswordEditTextView etConfirmPassword;

    public final PasswordEditTextView etPassword;

    public final ImageView ivBack;

    /**
     * Can be null: FragmentCreatePasswordBindingH600dpImpl passes null here because its layout has
     * no scroll view. Check it before use.
     */
    public final ScrollView scrollView;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    public final View toolbar;

    public final TextView tvMessage;

    public final TextView tvToolbarTitle;

    /**
     * Views arrive already resolved from the chosen layout variant. Nullable ones, such as
     * scrollView, are stored as they are.
     */
    public FragmentCreatePasswordBinding(Object bindingComponent, View root, int localFieldCount, DisabledButton btnRegistration, PasswordEditTextView etConfirmPassword, PasswordEditTextView etPassword, ImageView ivBack, ScrollView scrollView, View toolbar, TextView tvMessage, TextView tvToolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnRegistration = btnRegistration;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the layout id, which lets the framework pick the subclass for the
        // active variant.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload, which uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_password, null, false, component);
    }

    public static FragmentCreatePasswordBinding bind(@NonNull View view) {
        // Adopts an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCreatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_create_password.
        return (FragmentCreatePasswordBinding)ViewDataBinding.bind(component, view, R.layout.fragment_create_password);
    }
}
