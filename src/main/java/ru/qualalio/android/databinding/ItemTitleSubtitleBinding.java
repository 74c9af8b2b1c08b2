/*
 * Exposes the clickable RelativeLayout and the two TextViews of the item_title_subtitle layout as
 * final fields filled by the constructor. The static bind and inflate methods pass that layout id
 * to ViewDataBinding and cast its result to this type. The overloads without a component object
 * forward to the ones marked deprecated, passing null.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemTitleSubtitleBinding extends ViewDataBinding {
    public final RelativeLayout clickableView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order is clickableView, subtitle, title; the subclass fills them from mapBindings
     * slots 1, 3 and 2.
     */
    public ItemTitleSubtitleBinding(Object obj, View view, int i, RelativeLayout clickableView, TextView subtitle, TextView title) {
        super(obj, view, i);
        this.clickableView = clickableView;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static ItemTitleSubtitleBinding bind(View view) {
        return bind(view, null);
    }

    public static ItemTitleSubtitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ItemTitleSubtitleBinding bind(View view, Object obj) {
        return (ItemTitleSubtitleBinding) ViewDataBinding.bind(obj, view, R.layout.item_title_subtitle);
    }

    @Deprecated
    public static ItemTitleSubtitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemTitleSubtitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_title_subtitle, viewGroup, z, obj);
    }

    public static ItemTitleSubtitleBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching, so the caller must add the returned root to a container
        // itself.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemTitleSubtitleBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemTitleSubtitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_title_subtitle, null, false, obj);
    }
}
