/*
 * Exposes four views of view_purchase_sum: a plain View divider, a PercentCircleView and two
 * TextViews. It also provides the static inflate and bind entry points for that layout. Inflation
 * routes through ViewDataBinding.inflateInternal and binding an existing view routes through the
 * inherited bind, both with R.layout.view_purchase_sum. Filling the fields is left to a subclass.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.PercentCircleView;

public abstract class ViewPurchaseSumBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final PercentCircleView progressCircle;

    @NonNull
    public final TextView purchaseAmountInfo;

    @NonNull
    public final TextView purchaseAmountTv;

    /**
     * Only stores the four views. The subclass must pass them in the order divider,
     * progressCircle, purchaseAmountInfo, purchaseAmountTv, since the two TextViews would swap
     * without any cast failing.
     */
    public ViewPurchaseSumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, PercentCircleView progressCircle, TextView purchaseAmountInfo,
            TextView purchaseAmountTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.progressCircle = progressCircle;
        this.purchaseAmountInfo = purchaseAmountInfo;
        this.purchaseAmountTv = purchaseAmountTv;
    }

    @NonNull
    public static ViewPurchaseSumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with a null component so the default is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewPurchaseSumBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the Object overload with a null component, which inflates without a parent and
        // leaves attaching to the caller.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ViewPurchaseSumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ViewPurchaseSumBinding>inflateInternal(inflater, R.layout.view_purchase_sum, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ViewPurchaseSumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Passes a null parent and false for attachToRoot, so the new tree is returned unattached.
        return ViewDataBinding.<ViewPurchaseSumBinding>inflateInternal(inflater, R.layout.view_purchase_sum, null, false, _bindingComponent);
    }

    public static ViewPurchaseSumBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ViewPurchaseSumBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // Narrows the general binding returned by the base bind to this type.
        return (ViewPurchaseSumBinding)bind(_bindingComponent, view, R.layout.view_purchase_sum);
    }
}
