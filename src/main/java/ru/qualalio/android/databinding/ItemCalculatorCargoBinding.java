/*
 * Abstract view holder for the item_calculator_cargo layout. It keeps six child views (two images,
 * a clickable row and three text views) as public final fields, and its static factories either
 * inflate the layout or attach to a view already inflated from it. All four inflate overloads end
 * in inflateInternal with R.layout.item_calculator_cargo, and both bind overloads end in the
 * library bind with the same layout id. Either way the caller gets an instance of this type with
 * its fields already filled.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorCargoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView action;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView weight;

  /**
   * Each field is set once, from views the subclass has already found. _localFieldCount is how
   * many observable slots the base class reserves; the subclass shown passes 0.
   */
  public ItemCalculatorCargoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView action, LinearLayout clickableView, TextView count, ImageView divider,
      TextView volume, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.clickableView = clickableView;
    this.count = count;
    this.divider = divider;
    this.volume = volume;
    this.weight = weight;
  }

  @NonNull
  public static ItemCalculatorCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component. With a non-null root and attachToRoot
    // false, root supplies layout params, but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorCargoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root layout params written in the XML are not applied until some
    // parent adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoBinding>inflateInternal(inflater, R.layout.item_calculator_cargo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoBinding>inflateInternal(inflater, R.layout.item_calculator_cargo, null, false, component);
  }

  public static ItemCalculatorCargoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorCargoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding type for the view, and the result
    // is cast to this class.
    return (ItemCalculatorCargoBinding)bind(component, view, R.layout.item_calculator_cargo);
  }
}
