/*
 * Exposes the clickable container, icon, title and subtitle of the
 * item_icon_vertical_title_subtitle layout as public final fields, with static factories that
 * inflate that layout or bind an existing view of it. Every short overload forwards to a longer
 * one with a null binding component. The longer ones go through ViewDataBinding, which returns the
 * binding for this layout cast to this type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemIconVerticalTitleSubtitleBinding extends ViewDataBinding {
    public final RelativeLayout clickableView;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ItemIconVerticalTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout clickableView
        , ImageView icon
        , TextView subtitle
        , TextView title) {
        // The fields are assigned once here; _localFieldCount tells the base how many observable
        // fields it must watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableView = clickableView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * If attachToRoot is true the inflated view is added to root; otherwise root, when given, only
     * supplies layout parameters.
     */
    public static ItemIconVerticalTitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemIconVerticalTitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemIconVerticalTitleSubtitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_icon_vertical_title_subtitle, root, attachToRoot, bindingComponent);
    }

    public static ItemIconVerticalTitleSubtitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemIconVerticalTitleSubtitleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemIconVerticalTitleSubtitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_icon_vertical_title_subtitle, null, false, bindingComponent);
    }

    public static ItemIconVerticalTitleSubtitleBinding bind(View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ItemIconVerticalTitleSubtitleBinding bind(View view, Object bindingComponent) {
        return (ItemIconVerticalTitleSubtitleBinding)bind(bindingComponent, view, R.layout.item_icon_vertical_title_subtitle);
    }
}
