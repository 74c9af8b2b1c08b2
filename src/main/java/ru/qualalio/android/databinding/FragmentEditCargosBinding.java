/*
 * Declares the typed handle for the edit-cargos layout: eleven final fields, one per view with an
 * id, including four MaterialEditText inputs for weight, volume, length and count. A subclass
 * constructor fills them from the inflated tree. The inflate overloads all reach inflateInternal
 * with R.layout.fragment_edit_cargos. The bind overloads reach ViewDataBinding.bind with the same
 * id and cast the result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;

public abstract class FragmentEditCargosBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout containerWarning;
    /**
     * count, length, volume and weight are MaterialEditText views, a library subclass of EditText.
     */
    @NonNull
    public final MaterialEditText count;
    @NonNull
    public final ImageView imageExpand;
    @NonNull
    public final MaterialEditText length;
    @NonNull
    public final LinearLayout paramsContainer;
    @NonNull
    public final TextView textMore;
    @NonNull
    public final TextView textWarning;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialEditText volume;
    @NonNull
    public final MaterialEditText weight;
    /**
     * Several arguments share a type, so swapping two in the subclass call would compile yet store
     * the wrong view.
     */
    public FragmentEditCargosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container, LinearLayout containerWarning, MaterialEditText count
        , ImageView imageExpand, MaterialEditText length, LinearLayout paramsContainer
        , TextView textMore, TextView textWarning, TextView title, MaterialEditText volume
        , MaterialEditText weight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.containerWarning = containerWarning;
        this.count = count;
        this.imageExpand = imageExpand;
        this.length = length;
        this.paramsContainer = paramsContainer;
        this.textMore = textMore;
        this.textWarning = textWarning;
        this.title = title;
        this.volume = volume;
        this.weight = weight;
    }

    /**
     * Example: inflate(inflater, parent, false) becomes the four-argument form with a null
     * component, then inflateInternal with fragment_edit_cargos, parent and false.
     */
    @NonNull
    public static FragmentEditCargosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Resolves to the two-argument overload with a null component, so no parent is used.
     */
    @NonNull
    public static FragmentEditCargosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentEditCargosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditCargosBinding>inflateInternal(inflater, R.layout.fragment_edit_cargos, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentEditCargosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditCargosBinding>inflateInternal(inflater, R.layout.fragment_edit_cargos, null, false, component);
    }

    /**
     * Wraps an already inflated view, passing a null component to the overload below.
     */
    public static FragmentEditCargosBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentEditCargosBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the binding class the base class builds; the result is cast to
        // this type.
        return (FragmentEditCargosBinding)bind(component, view, R.layout.fragment_edit_cargos);
    }
}
