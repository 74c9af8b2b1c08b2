/*
 * Holds typed references to the seven views of the item_transport_type layout: a BlankRadioButton,
 * a clickable LinearLayout, an ImageButton, three TextViews and a divider kept as a plain View.
 * Code inflates the layout through the static inflate overloads, optionally inside a parent, or
 * wraps an existing view with bind. Each path gives the layout id to ViewDataBinding and casts the
 * result, while ItemTransportTypeBindingImpl provides the concrete instance with the views it
 * located.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.BlankRadioButton;

public abstract class ItemTransportTypeBinding extends ViewDataBinding {
    public final BlankRadioButton appCompatRadioButton;
    public final LinearLayout clickableView;
    public final TextView deliveryDiffTitle;
    public final View divider;
    public final ImageButton infoButton;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments arrive in field order; the subclass fills them from mapBindings slots 6, 1, 4, 7,
     * 3, 5 and 2.
     */
    public ItemTransportTypeBinding(Object obj, View view, int i, BlankRadioButton appCompatRadioButton, LinearLayout clickableView, TextView deliveryDiffTitle, View divider, ImageButton infoButton, TextView subtitle, TextView title) {
        super(obj, view, i);
        this.appCompatRadioButton = appCompatRadioButton;
        this.clickableView = clickableView;
        this.deliveryDiffTitle = deliveryDiffTitle;
        this.divider = divider;
        this.infoButton = infoButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static ItemTransportTypeBinding bind(View view) {
        return bind(view, null);
    }

    public static ItemTransportTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent: when false, viewGroup still lends layout params to the root, but
        // the root is not added to it.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ItemTransportTypeBinding bind(View view, Object obj) {
        return (ItemTransportTypeBinding) ViewDataBinding.bind(obj, view, R.layout.item_transport_type);
    }

    @Deprecated
    public static ItemTransportTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemTransportTypeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_transport_type, viewGroup, z, obj);
    }

    public static ItemTransportTypeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemTransportTypeBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes no parent and false, so the root is neither attached nor given a container's
        // layout params.
        return (ItemTransportTypeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_transport_type, null, false, obj);
    }
}
