/*
 * Gives typed, final references to the four TextViews of the item_suspension_success layout: two
 * named for a date/time and two for a department address. A caller either inflates the layout with
 * a static inflate method or wraps an already inflated view with bind. Each path hands the layout
 * id to ViewDataBinding and casts what comes back to this type. The views themselves are supplied
 * by the ItemSuspensionSuccessBindingImpl constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemSuspensionSuccessBinding extends ViewDataBinding {
    public final TextView dateTimeText;
    public final TextView dateTimeTitle;
    public final TextView departmentAddressText;
    public final TextView departmentAddressTitle;

    /**
     * Fields are set once here in argument order. The int goes to ViewDataBinding unchanged, and
     * the subclass passes 0 for it.
     */
    public ItemSuspensionSuccessBinding(Object obj, View view, int i, TextView dateTimeText, TextView dateTimeTitle, TextView departmentAddressText, TextView departmentAddressTitle) {
        super(obj, view, i);
        this.dateTimeText = dateTimeText;
        this.dateTimeTitle = dateTimeTitle;
        this.departmentAddressText = departmentAddressText;
        this.departmentAddressTitle = departmentAddressTitle;
    }

    public static ItemSuspensionSuccessBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * z is the LayoutInflater attachToParent flag: true adds the inflated root to viewGroup, false
     * leaves it detached.
     */
    public static ItemSuspensionSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ItemSuspensionSuccessBinding bind(View view, Object obj) {
        return (ItemSuspensionSuccessBinding) ViewDataBinding.bind(obj, view, R.layout.item_suspension_success);
    }

    @Deprecated
    public static ItemSuspensionSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemSuspensionSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_suspension_success, viewGroup, z, obj);
    }

    public static ItemSuspensionSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemSuspensionSuccessBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemSuspensionSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_suspension_success, null, false, obj);
    }
}
