/*
 * Gives typed access to the eleven views of the final summary screen: ten TextViews and one
 * LinearLayout. It offers static ways to inflate that layout or bind a view already inflated from
 * it. The overloads without a component argument look up DataBindingUtil's default component and
 * delegate to deprecated overloads taking one. Those overloads pass
 * R.layout.fragment_extended_personal_area_final to the ViewDataBinding helpers and cast the
 * returned binding to this class. A subclass passes in the located views once, and the final
 * fields keep them for the binding's lifetime.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentExtendedPersonalAreaFinalBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressInfoText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView documentText;

    @NonNull
    public final TextView informationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nearestBranchAddressText;

    @NonNull
    public final TextView nearestBranchInfoText;

    @NonNull
    public final TextView nearestBranchPhoneText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView showAllButton;

    /**
     * Ten of the eleven view parameters are TextViews, in alphabetical order of field name. A
     * caller that swaps two of them still compiles but leaves fields pointing at the wrong text.
     * _localFieldCount is forwarded unchanged to the base class.
     */
    public FragmentExtendedPersonalAreaFinalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       TextView addressInfoText, TextView confirmButton, LinearLayout container,
                                                       TextView documentText, TextView informationText, TextView nameText,
                                                       TextView nearestBranchAddressText, TextView nearestBranchInfoText,
                                                       TextView nearestBranchPhoneText, TextView phoneText, TextView showAllButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInfoText = addressInfoText;
        this.confirmButton = confirmButton;
        this.container = container;
        this.documentText = documentText;
        this.informationText = informationText;
        this.nameText = nameText;
        this.nearestBranchAddressText = nearestBranchAddressText;
        this.nearestBranchInfoText = nearestBranchInfoText;
        this.nearestBranchPhoneText = nearestBranchPhoneText;
        this.phoneText = phoneText;
        this.showAllButton = showAllButton;
    }

    /**
     * The view should be the root of the final layout; the layout id passed below selects the
     * binding class, so a view from another layout does not produce this type.
     */
    public static FragmentExtendedPersonalAreaFinalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The caller keeps control of attachment: false lets the parent supply layout parameters
     * without the view being added yet.
     */
    public static FragmentExtendedPersonalAreaFinalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaFinalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the base helper returning the binding registered for the final
        // layout's id.
        return (FragmentExtendedPersonalAreaFinalBinding)bind(bindingComponent, view, R.layout.fragment_extended_personal_area_final);
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaFinalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is inflated and its views are bound in one call, so every field of the result
        // is already set.
        return (FragmentExtendedPersonalAreaFinalBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_final, root,
            attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so root-element layout parameters wait until the view is added
     * somewhere.
     */
    public static FragmentExtendedPersonalAreaFinalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaFinalBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object bindingComponent) {
        // Same as the four-argument form with no parent and no attachment.
        return (FragmentExtendedPersonalAreaFinalBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_final, null,
            false, bindingComponent);
    }
}
