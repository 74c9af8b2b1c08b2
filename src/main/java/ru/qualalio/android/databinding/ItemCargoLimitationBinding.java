/*
 * Declares the holder for a row with a description text view and a divider, plus static entry
 * points that inflate or bind that row's layout and return it typed as this class. The plain bind
 * and inflate overloads delegate to the deprecated ones with a null component. Those call
 * ViewDataBinding with the layout id and cast the result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCargoLimitationBinding extends ViewDataBinding {

    public final TextView cargoLimitationDesc;
    public final View divider;

    /**
     * Stores the two views found in the layout, which the subclass passes in already cast.
     */
    public ItemCargoLimitationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cargoLimitationDesc
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cargoLimitationDesc = cargoLimitationDesc;
        this.divider = divider;
    }

    @NonNull
    public static ItemCargoLimitationBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @NonNull
    public static ItemCargoLimitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ItemCargoLimitationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the given view. The cast
        // relies on that binding being this type.
        return (ItemCargoLimitationBinding) ViewDataBinding.bind(component, view, R.layout.item_cargo_limitation);
    }

    @Deprecated
    @NonNull
    public static ItemCargoLimitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated row is added to root, and root also supplies its
        // layout parameters.
        return (ItemCargoLimitationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cargo_limitation, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCargoLimitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ItemCargoLimitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (ItemCargoLimitationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cargo_limitation, null, false, component);
    }
}
