/*
 * Exposes the clickable LinearLayout, icon and title of the item_other_departments layout as
 * public final fields and provides static inflate and bind factories for it. Shorter overloads
 * fill in a null binding component or null parent and forward to the longer ones. Those call
 * ViewDataBinding with this layout's id and cast the result to this abstract type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemOtherDepartmentsBinding extends ViewDataBinding {
    public final LinearLayout clickableView;
    public final ImageView icon;
    public final TextView title;

    public ItemOtherDepartmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout clickableView
        , ImageView icon
        , TextView title) {
        // The views are stored once; _localFieldCount is how many observable fields the base
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableView = clickableView;
        this.icon = icon;
        this.title = title;
    }

    public static ItemOtherDepartmentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemOtherDepartmentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the view is added to root; otherwise a non-null root only
        // provides layout parameters.
        return (ItemOtherDepartmentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_other_departments, root, attachToRoot, bindingComponent);
    }

    public static ItemOtherDepartmentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemOtherDepartmentsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemOtherDepartmentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_other_departments, null, false, bindingComponent);
    }

    public static ItemOtherDepartmentsBinding bind(View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ItemOtherDepartmentsBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout rather than creating one.
        return (ItemOtherDepartmentsBinding)bind(bindingComponent, view, R.layout.item_other_departments);
    }
}
