/*
 * Abstract view holder for item_calculator_cargo_boxing. Besides a clickable row and a frame
 * container, it holds two nested bindings of the shared item_subtitle_checkbox layout. Callers
 * therefore reach each checkbox's views through checkBoxHardPackage and checkBoxPlomb rather than
 * through plain views. The static inflate overloads all end in inflateInternal with
 * R.layout.item_calculator_cargo_boxing, and the bind overloads end in the library bind with the
 * same id. Overloads without a component argument supply DataBindingUtil's default one.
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

public abstract class ItemCalculatorCargoBoxingBinding extends ViewDataBinding {
  /**
   * This is a full binding of the included item_subtitle_checkbox layout, not a View; its root
   * view is reached with getRoot().
   */
  @NonNull
  public final ItemSubtitleCheckboxBinding checkBoxHardPackage;

  @NonNull
  public final ItemSubtitleCheckboxBinding checkBoxPlomb;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final FrameLayout container;

  /**
   * The subclass shown passes _localFieldCount as 2, one observable slot per included binding.
   */
  public ItemCalculatorCargoBoxingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSubtitleCheckboxBinding checkBoxHardPackage,
      ItemSubtitleCheckboxBinding checkBoxPlomb, LinearLayout clickableView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxHardPackage = checkBoxHardPackage;
    this.checkBoxPlomb = checkBoxPlomb;
    this.clickableView = clickableView;
    this.container = container;
  }

  @NonNull
  public static ItemCalculatorCargoBoxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorCargoBoxingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root layout params written in the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoBoxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoBoxingBinding>inflateInternal(inflater, R.layout.item_calculator_cargo_boxing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoBoxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoBoxingBinding>inflateInternal(inflater, R.layout.item_calculator_cargo_boxing, null, false, component);
  }

  public static ItemCalculatorCargoBoxingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorCargoBoxingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding for a view inflated from
    // item_calculator_cargo_boxing.
    return (ItemCalculatorCargoBoxingBinding)bind(component, view, R.layout.item_calculator_cargo_boxing);
  }
}
