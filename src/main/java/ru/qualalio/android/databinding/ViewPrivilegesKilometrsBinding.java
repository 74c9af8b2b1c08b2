/*
 * Holds typed references to the nine views of the view_privileges_kilometrs layout, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in one of two ViewDataBinding helpers, each keyed by
 * R.layout.view_privileges_kilometrs: inflateInternal for a new view tree, or the inherited bind
 * for an existing one. The concrete subclass supplies the view objects through the constructor.
 * The fields are final, so the set of views is fixed once the binding is built.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.PhoneInputView;

public abstract class ViewPrivilegesKilometrsBinding extends ViewDataBinding {
    @NonNull
    public final TextView pecovAvailableInfoText;

    @NonNull
    public final TextView pecovBalance;

    @NonNull
    public final EditText pecovInput;

    @NonNull
    public final TextView pecovInputHint;

    @NonNull
    public final TextView pecovPayUnavailable;

    @NonNull
    public final PhoneInputView phoneInputView;

    @NonNull
    public final TextView phoneNonLoyalty;

    @NonNull
    public final TextView privilegesHint;

    @NonNull
    public final TextView privilegesTitle;

    /**
     * The constructor only stores what it is handed, and the caller decides which found view goes
     * to which parameter. Parameter order must therefore match the subclass's casts exactly, or a
     * view would land in the wrong field or fail its cast. _localFieldCount sizes the base class's
     * table of observed fields.
     */
    public ViewPrivilegesKilometrsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView pecovAvailableInfoText, TextView pecovBalance,
            EditText pecovInput, TextView pecovInputHint, TextView pecovPayUnavailable,
            PhoneInputView phoneInputView, TextView phoneNonLoyalty, TextView privilegesHint,
            TextView privilegesTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pecovAvailableInfoText = pecovAvailableInfoText;
        this.pecovBalance = pecovBalance;
        this.pecovInput = pecovInput;
        this.pecovInputHint = pecovInputHint;
        this.pecovPayUnavailable = pecovPayUnavailable;
        this.phoneInputView = phoneInputView;
        this.phoneNonLoyalty = phoneNonLoyalty;
        this.privilegesHint = privilegesHint;
        this.privilegesTitle = privilegesTitle;
    }

    @NonNull
    public static ViewPrivilegesKilometrsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, so the default component applies.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewPrivilegesKilometrsBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument Object overload below with a null component. That overload
        // inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent and is not added anywhere.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ViewPrivilegesKilometrsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ViewPrivilegesKilometrsBinding>inflateInternal(inflater, R.layout.view_privileges_kilometrs, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ViewPrivilegesKilometrsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ViewPrivilegesKilometrsBinding>inflateInternal(inflater, R.layout.view_privileges_kilometrs, null, false, _bindingComponent);
    }

    public static ViewPrivilegesKilometrsBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ViewPrivilegesKilometrsBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The cast narrows the general ViewDataBinding that the base bind returns to this layout's
        // type, keyed by the same layout id as the inflate paths.
        return (ViewPrivilegesKilometrsBinding)bind(_bindingComponent, view, R.layout.view_privileges_kilometrs);
    }
}
