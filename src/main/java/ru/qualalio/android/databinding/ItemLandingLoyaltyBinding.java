/*
 * Gives typed access to a title, a divider and three text views of the item_landing_loyalty
 * layout, and offers static factories to inflate that layout or bind a view already inflated from
 * it. Every path ends in ViewDataBinding with this layout's resource id. The result is cast to
 * this abstract type, so callers get whichever concrete binding the library maps to the layout.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemLandingLoyaltyBinding extends ViewDataBinding {
    public final TextView cashbackPercent;
    public final View divider;
    public final TextView percentWithdraw;
    public final TextView sumForCashback;
    public final TextView title;

    public ItemLandingLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cashbackPercent
        , View divider
        , TextView percentWithdraw
        , TextView sumForCashback
        , TextView title) {
        // _localFieldCount is the number of observable fields the base will track; the views are
        // then stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cashbackPercent = cashbackPercent;
        this.divider = divider;
        this.percentWithdraw = percentWithdraw;
        this.sumForCashback = sumForCashback;
        this.title = title;
    }

    public static ItemLandingLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemLandingLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemLandingLoyaltyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_landing_loyalty, root, attachToRoot, bindingComponent);
    }

    public static ItemLandingLoyaltyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemLandingLoyaltyBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // carries no parent layout parameters.
        return (ItemLandingLoyaltyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_landing_loyalty, null, false, bindingComponent);
    }

    public static ItemLandingLoyaltyBinding bind(View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ItemLandingLoyaltyBinding bind(View view, Object bindingComponent) {
        return (ItemLandingLoyaltyBinding)bind(bindingComponent, view, R.layout.item_landing_loyalty);
    }
}
