/*
 * Gives typed references to the views of the item_tutorial layout: one ImageView and four
 * TextViews, two of them named as buttons. The static inflate overloads create the layout, with or
 * without a parent, and bind wraps a view that is already inflated. Both hand the layout id to
 * ViewDataBinding and cast the binding it returns, which ItemTutorialBindingImpl builds.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemTutorialBinding extends ViewDataBinding {
    public final TextView btnLogin;
    public final TextView btnNext;
    public final ImageView ivImage;
    public final TextView tvMessage;
    public final TextView tvTitle;

    /**
     * Order is btnLogin, btnNext, ivImage, tvMessage, tvTitle; the subclass supplies them from
     * slots 4, 5, 1, 3 and 2.
     */
    public ItemTutorialBinding(Object obj, View view, int i, TextView btnLogin, TextView btnNext, ImageView ivImage, TextView tvMessage, TextView tvTitle) {
        super(obj, view, i);
        this.btnLogin = btnLogin;
        this.btnNext = btnNext;
        this.ivImage = ivImage;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static ItemTutorialBinding bind(View view) {
        return bind(view, null);
    }

    public static ItemTutorialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Forwards with a null component object; z decides whether the root is attached to
        // viewGroup.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ItemTutorialBinding bind(View view, Object obj) {
        return (ItemTutorialBinding) ViewDataBinding.bind(obj, view, R.layout.item_tutorial);
    }

    @Deprecated
    public static ItemTutorialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemTutorialBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tutorial, viewGroup, z, obj);
    }

    public static ItemTutorialBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemTutorialBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemTutorialBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tutorial, null, false, obj);
    }
}
