/*
 * Abstract view holder for item_calculator_cargo_services. It exposes a clickable row, a frame
 * container and two nested subtitle-checkbox bindings, fragileCargo and liquidCargo, through which
 * callers reach each included checkbox layout. The static inflate overloads all end in
 * inflateInternal with R.layout.item_calculator_cargo_services. The bind overloads attach this
 * type to a view already inflated from that layout. The forms without a component argument supply
 * DataBindingUtil's default one.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorCargoServicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is a binding of the included layout, not a View; its root view is reached with getRoot().
   */
  @NonNull
  public final ItemSubtitleCheckboxBinding fragileCargo;

  @NonNull
  public final ItemSubtitleCheckboxBinding liquidCargo;

  /**
   * Fields are assigned once; the two nested bindings arrive already built from the caller of this
   * constructor.
   */
  public ItemCalculatorCargoServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clickableView, FrameLayout container,
      ItemSubtitleCheckboxBinding fragileCargo, ItemSubtitleCheckboxBinding liquidCargo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickableView = clickableView;
    this.container = container;
    this.fragileCargo = fragileCargo;
    this.liquidCargo = liquidCargo;
  }

  @NonNull
  public static ItemCalculatorCargoServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorCargoServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root layout params written in the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoServicesBinding>inflateInternal(inflater, R.layout.item_calculator_cargo_services, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoServicesBinding>inflateInternal(inflater, R.layout.item_calculator_cargo_services, null, false, component);
  }

  public static ItemCalculatorCargoServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorCargoServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the matching binding for the view; the result is cast
    // to this type.
    return (ItemCalculatorCargoServicesBinding)bind(component, view, R.layout.item_calculator_cargo_services);
  }
}
