/*
 * Wraps the item_list_title layout, whose only exposed view is a title TextView, and supplies
 * static inflate and bind factories that return it as this abstract type through ViewDataBinding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemListTitleBinding extends ViewDataBinding {
    public final TextView title;

    public ItemListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title) {
        // The title view is stored once; _localFieldCount tells the base how many observable
        // fields it must watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public static ItemListTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemListTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemListTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_list_title, root, attachToRoot, bindingComponent);
    }

    public static ItemListTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemListTitleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is passed and attachToRoot is false, so the inflated view comes back detached.
        return (ItemListTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_list_title, null, false, bindingComponent);
    }

    public static ItemListTitleBinding bind(View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ItemListTitleBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from item_list_title instead of inflating a new one.
        return (ItemListTitleBinding)bind(bindingComponent, view, R.layout.item_list_title);
    }
}
