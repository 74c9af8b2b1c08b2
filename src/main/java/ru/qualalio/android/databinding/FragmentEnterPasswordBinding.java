/*
 * Declares the typed handle for the enter-password layout: four final fields (a DisabledButton, a
 * PasswordEditTextView and two TextViews) filled by a subclass's constructor from the inflated
 * tree. The inflate overloads reach inflateInternal with R.layout.fragment_enter_password. The
 * bind overloads reach ViewDataBinding.bind with that id and cast the result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DisabledButton;
import ru.qualalio.android.view.PasswordEditTextView;

public abstract class FragmentEnterPasswordBinding extends ViewDataBinding {
    @NonNull
    public final DisabledButton btnLogin;
    /**
     * Held as a TextView, so only TextView methods are available without a cast.
     */
    @NonNull
    public final TextView btnRestorePassword;
    @NonNull
    public final PasswordEditTextView etPassword;
    @NonNull
    public final TextView tvDescription;
    /**
     * Two arguments are TextView, so swapping them in the subclass call would compile yet store
     * the wrong view.
     */
    public FragmentEnterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DisabledButton btnLogin, TextView btnRestorePassword, PasswordEditTextView etPassword
        , TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRestorePassword = btnRestorePassword;
        this.etPassword = etPassword;
        this.tvDescription = tvDescription;
    }

    /**
     * Example: inflate(inflater, parent, false) calls the four-argument form with a null
     * component, then inflateInternal with fragment_enter_password.
     */
    @NonNull
    public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Resolves to the two-argument overload with a null component, so no parent is used.
     */
    @NonNull
    public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterPasswordBinding>inflateInternal(inflater, R.layout.fragment_enter_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterPasswordBinding>inflateInternal(inflater, R.layout.fragment_enter_password, null, false, component);
    }

    /**
     * Wraps an already inflated view, passing a null component to the overload below.
     */
    public static FragmentEnterPasswordBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentEnterPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEnterPasswordBinding)bind(component, view, R.layout.fragment_enter_password);
    }
}
