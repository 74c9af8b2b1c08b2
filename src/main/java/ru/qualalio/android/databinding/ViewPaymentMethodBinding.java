/*
 * Abstract binding type for R.layout.view_payment_method that exposes eight of the layout's views
 * as final fields, so callers reach them without findViewById. A subclass supplies the views
 * through the constructor. The non-deprecated inflate and bind overloads pass a null component on
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or the base bind helper
 * with this layout id and cast the result to this type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;
import ru.qualalio.android.view.BankCardNumberView;

public abstract class ViewPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelDelete;
    @NonNull
    public final BankCardNumberView cardTitleView;
    @NonNull
    public final View decorator;
    @NonNull
    public final ImageView delete;
    @NonNull
    public final TextView deleteCardText;
    @NonNull
    public final RelativeLayout paymentRoot;
    @NonNull
    public final ProgressWheel progress;
    /**
     * This is not the layout root. The subclass fills paymentRoot from slot 0, the root, and this
     * field from slot 1, a nested RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * _localFieldCount tells the base class how many observables the subclass tracks. The views
     * are stored exactly as passed, so their types must match the layout.
     */
    public ViewPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelDelete, BankCardNumberView cardTitleView, View decorator, ImageView delete,
        TextView deleteCardText, RelativeLayout paymentRoot, ProgressWheel progress,
        RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelDelete = cancelDelete;
        this.cardTitleView = cardTitleView;
        this.decorator = decorator;
        this.delete = delete;
        this.deleteCardText = deleteCardText;
        this.paymentRoot = paymentRoot;
        this.progress = progress;
        this.root = root;
    }

    @NonNull
    public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The null component routes to the four-argument inflate below.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached to any ViewGroup.
        return inflate(inflater, null);
    }

    @NonNull
    public static ViewPaymentMethodBinding bind(@NonNull View view) {
        // view must be the root of an already inflated view_payment_method layout, because the
        // lookup is keyed by that layout id.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root receives the inflated view. The binding is returned in
        // either case.
        return ViewDataBinding.<ViewPaymentMethodBinding>inflateInternal(inflater, R.layout.view_payment_method, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewPaymentMethodBinding>inflateInternal(inflater, R.layout.view_payment_method, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the base helper.
        return (ViewPaymentMethodBinding)bind(component, view, R.layout.view_payment_method);
    }
}
