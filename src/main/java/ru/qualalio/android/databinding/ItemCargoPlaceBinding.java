/*
 * Declares the holder for one cargo place row. The row has 21 views: place number and title,
 * length, width and height fields, place count, weight and volume inputs with their underlines,
 * dividers, an error icon and a delete button. It also holds the CargoAdapter.Item the row shows.
 * Subclasses receive the views already found in the layout and must implement setItem. Static bind
 * and inflate overloads build the binding for the item_cargo_place layout and return it typed as
 * this class.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.CargoAdapter;

public abstract class ItemCargoPlaceBinding extends ViewDataBinding {

    public final ImageView arrow;
    public final ImageView bottomDivider;
    public final ImageView deletePlaceButton;
    public final TextView equalsPlacesHint;
    public final ImageView error;
    public final MaterialEditText height;
    /**
     * Weight is a plain EditText wrapped by itemCargoPlaceWeightTextLayout, unlike the dimension
     * and places fields, which use MaterialEditText.
     */
    public final EditText itemCargoPlaceWeight;
    public final TextInputLayout itemCargoPlaceWeightTextLayout;
    public final View itemCargoPlaceWeightUnderline;
    public final MaterialEditText length;
    public final ImageView middleDivider;
    public final TextView placeCount;
    public final LinearLayout placeCountContainer;
    public final TextView placeNumber;
    public final TextView placeParams;
    public final MaterialEditText places;
    public final LinearLayout titleContainer;
    public final ImageView topDivider;
    /**
     * Volume is a plain EditText with its own underline view, as weight has.
     */
    public final EditText volume;
    public final View volumeUnderline;
    public final MaterialEditText width;
    /**
     * Read back by getItem. The field is public, so callers can assign it directly without going
     * through setItem.
     */
    public CargoAdapter.Item mItem;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored unchanged,
     * in the order the subclass passes them.
     */
    public ItemCargoPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , ImageView bottomDivider
        , ImageView deletePlaceButton
        , TextView equalsPlacesHint
        , ImageView error
        , MaterialEditText height
        , EditText itemCargoPlaceWeight
        , TextInputLayout itemCargoPlaceWeightTextLayout
        , View itemCargoPlaceWeightUnderline
        , MaterialEditText length
        , ImageView middleDivider
        , TextView placeCount
        , LinearLayout placeCountContainer
        , TextView placeNumber
        , TextView placeParams
        , MaterialEditText places
        , LinearLayout titleContainer
        , ImageView topDivider
        , EditText volume
        , View volumeUnderline
        , MaterialEditText width
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.bottomDivider = bottomDivider;
        this.deletePlaceButton = deletePlaceButton;
        this.equalsPlacesHint = equalsPlacesHint;
        this.error = error;
        this.height = height;
        this.itemCargoPlaceWeight = itemCargoPlaceWeight;
        this.itemCargoPlaceWeightTextLayout = itemCargoPlaceWeightTextLayout;
        this.itemCargoPlaceWeightUnderline = itemCargoPlaceWeightUnderline;
        this.length = length;
        this.middleDivider = middleDivider;
        this.placeCount = placeCount;
        this.placeCountContainer = placeCountContainer;
        this.placeNumber = placeNumber;
        this.placeParams = placeParams;
        this.places = places;
        this.titleContainer = titleContainer;
        this.topDivider = topDivider;
        this.volume = volume;
        this.volumeUnderline = volumeUnderline;
        this.width = width;
    }
    //getters
    public CargoAdapter.Item getItem() {
        // Returns whatever was last stored in mItem. The declared way to change it is setItem,
        // which subclasses implement.
        return mItem;
    }

    //setters
    public abstract void setItem(@Nullable CargoAdapter.Item item);

    @NonNull
    public static ItemCargoPlaceBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @NonNull
    public static ItemCargoPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null component, so the deprecated overload does the inflation with the default
        // binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ItemCargoPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds for the view before it is
        // cast to this class.
        return (ItemCargoPlaceBinding) ViewDataBinding.bind(component, view, R.layout.item_cargo_place);
    }

    @Deprecated
    @NonNull
    public static ItemCargoPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCargoPlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cargo_place, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCargoPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With null as the second argument, this resolves to the deprecated inflate(inflater,
        // component) overload, which inflates without a parent and without attaching.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ItemCargoPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCargoPlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cargo_place, null, false, component);
    }
}
