/*
 * Abstract binding type for R.layout.view_payment_service that holds six views as final fields: a
 * checkbox, an info icon, a price, the root ConstraintLayout, a title and a warning icon. A
 * subclass passes them in through the constructor after mapping the inflated tree. The
 * non-deprecated static inflate and bind methods pass a null component on to the deprecated
 * variants. Those call ViewDataBinding.inflateInternal or the base bind helper with this layout id
 * and cast the result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ViewPaymentServiceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox viewPaymentServiceCheckbox;
    @NonNull
    public final ImageView viewPaymentServiceInfoIcon;
    @NonNull
    public final TextView viewPaymentServicePrice;
    /**
     * The subclass fills this from slot 0, the root of the inflated tree.
     */
    @NonNull
    public final ConstraintLayout viewPaymentServiceRoot;
    @NonNull
    public final TextView viewPaymentServiceTitle;
    /**
     * The subclass fills this from slot 2, between the title and the price slots.
     */
    @NonNull
    public final ImageView viewPaymentServiceWarningIcon;

    /**
     * The view parameters are stored without checks, so each must be the matching view from the
     * layout.
     */
    public ViewPaymentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox viewPaymentServiceCheckbox, ImageView viewPaymentServiceInfoIcon,
        TextView viewPaymentServicePrice, ConstraintLayout viewPaymentServiceRoot,
        TextView viewPaymentServiceTitle, ImageView viewPaymentServiceWarningIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPaymentServiceCheckbox = viewPaymentServiceCheckbox;
        this.viewPaymentServiceInfoIcon = viewPaymentServiceInfoIcon;
        this.viewPaymentServicePrice = viewPaymentServicePrice;
        this.viewPaymentServiceRoot = viewPaymentServiceRoot;
        this.viewPaymentServiceTitle = viewPaymentServiceTitle;
        this.viewPaymentServiceWarningIcon = viewPaymentServiceWarningIcon;
    }

    @NonNull
    public static ViewPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewPaymentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload it reaches inflates with no parent and no attachment.
        return inflate(inflater, null);
    }

    @NonNull
    public static ViewPaymentServiceBinding bind(@NonNull View view) {
        // The lookup uses R.layout.view_payment_service, so view should be the root of that
        // layout.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static ViewPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the caller must add the returned root view to a parent itself.
        return ViewDataBinding.<ViewPaymentServiceBinding>inflateInternal(inflater, R.layout.view_payment_service, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewPaymentServiceBinding>inflateInternal(inflater, R.layout.view_payment_service, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewPaymentServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The base helper returns a ViewDataBinding; the cast narrows it to this type.
        return (ViewPaymentServiceBinding)bind(component, view, R.layout.view_payment_service);
    }
}
