/*
 * Declares typed handles for the cargo transport type item and the static entry points that build
 * them. The three ItemTransportTypeBinding fields come from included layouts, and the LinearLayout
 * and FrameLayout are plain views. A concrete subclass supplies every handle through the
 * constructor. Each bind and inflate overload ends in a variant that takes a bindingComponent and
 * hands R.layout.item_calculator_cargo_transport_type to the ViewDataBinding helpers before
 * casting the result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorCargoTransportTypeBinding extends ViewDataBinding {
    @NonNull
    public final ru.qualalio.android.databinding.ItemTransportTypeBinding aviaContainer;
    @NonNull
    public final ru.qualalio.android.databinding.ItemTransportTypeBinding avtoContainer;
    @NonNull
    public final android.widget.LinearLayout clickableView;
    @NonNull
    public final ru.qualalio.android.databinding.ItemTransportTypeBinding expressContainer;
    @NonNull
    public final android.widget.FrameLayout transportationTypesRootContainerFl;
    /**
     * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
     * fields; the view arguments are stored as given.
     */
    public ItemCalculatorCargoTransportTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.qualalio.android.databinding.ItemTransportTypeBinding aviaContainer
        , ru.qualalio.android.databinding.ItemTransportTypeBinding avtoContainer
        , android.widget.LinearLayout clickableView
        , ru.qualalio.android.databinding.ItemTransportTypeBinding expressContainer
        , android.widget.FrameLayout transportationTypesRootContainerFl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aviaContainer = aviaContainer;
        this.avtoContainer = avtoContainer;
        this.clickableView = clickableView;
        this.expressContainer = expressContainer;
        this.transportationTypesRootContainerFl = transportationTypesRootContainerFl;
    }

    @NonNull
    public static ItemCalculatorCargoTransportTypeBinding bind(@NonNull View view) {
        // Passing null selects the deprecated bind(View, Object) overload, so no binding component
        // is used.
        return bind(view, null);
    }
    @NonNull
    public static ru.qualalio.android.databinding.ItemCalculatorCargoTransportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With only an inflater, null resolves to the two-argument overload, so the view is
        // inflated without a parent and is not attached.
        return inflate(inflater, null);
    }
    @Nullable
    public static ru.qualalio.android.databinding.ItemCalculatorCargoTransportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Annotated @Nullable, unlike the other entry points; the result comes straight from the
        // four-argument overload with a null component.
        return inflate(inflater, parent, attachToParent, null);
    }
    @Deprecated
    public static ItemCalculatorCargoTransportTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for view through the shared ViewDataBinding path, keyed by this
        // layout id.
        return (ItemCalculatorCargoTransportTypeBinding)bind(bindingComponent, view, R.layout.item_calculator_cargo_transport_type);
    }
    @Deprecated
    public static ItemCalculatorCargoTransportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemCalculatorCargoTransportTypeBinding)inflateInternal(inflater, R.layout.item_calculator_cargo_transport_type, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemCalculatorCargoTransportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // attachToParent decides whether the inflated root is added to parent, and parent may be
        // null only when attachToParent is false.
        return (ItemCalculatorCargoTransportTypeBinding)inflateInternal(inflater, R.layout.item_calculator_cargo_transport_type, parent, attachToParent, bindingComponent);
    }

}
