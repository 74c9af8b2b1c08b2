/*
 * Holds final references to the id-bearing views of the item_calculator_full_info_params layout
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate and bind overload without a component argument supplies DataBindingUtil's
 * default component and delegates to its deprecated sibling. That sibling calls ViewDataBinding's
 * inflateInternal or bind with this layout resource. The constructor only stores what it is given,
 * so the concrete subclass decides which mapped view lands in which parameter. Because of that,
 * the parameter order here and the casts there must stay aligned.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorFullInfoParamsBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView addressFrom;

  @NonNull
  public final TextView addressTo;

  @NonNull
  public final TextView boxing;

  @NonNull
  public final TextView boxingTitle;

  @NonNull
  public final TextView cargoTitle;

  @NonNull
  public final TextView cargoType;

  /**
   * This is the layout's root view, which the subclass passes from bindings[0].
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This is the only LinearLayout among the fields. The three dividers are typed as plain View,
   * not TextView.
   */
  @NonNull
  public final LinearLayout containerGabarits;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView deliverServices;

  @NonNull
  public final TextView deliverServicesTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView documentServices;

  @NonNull
  public final TextView documentServicesTitle;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final TextView insurance;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final TextView placesCount;

  @NonNull
  public final TextView takeServices;

  @NonNull
  public final TextView takeServicesTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView toTitle;

  @NonNull
  public final TextView totalVolume;

  @NonNull
  public final TextView totalWeight;

  @NonNull
  public final TextView transportationType;

  /**
   * Parameters are positional and in alphabetical order. _localFieldCount tells the base class how
   * many observable fields it tracks, and the subclass passes 0.
   */
  public ItemCalculatorFullInfoParamsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, TextView addressFrom, TextView addressTo,
      TextView boxing, TextView boxingTitle, TextView cargoTitle, TextView cargoType,
      ConstraintLayout container, LinearLayout containerGabarits, TextView date,
      TextView dateTitle, TextView deliverServices, TextView deliverServicesTitle, View divider1,
      View divider2, View divider3, TextView documentServices, TextView documentServicesTitle,
      TextView from, TextView fromTitle, TextView insurance, TextView insuranceTitle,
      TextView placesCount, TextView takeServices, TextView takeServicesTitle, TextView title,
      TextView to, TextView toTitle, TextView totalVolume, TextView totalWeight,
      TextView transportationType) {
    // The base constructor runs first. Each final field is then assigned exactly once, with no
    // null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.addressFrom = addressFrom;
    this.addressTo = addressTo;
    this.boxing = boxing;
    this.boxingTitle = boxingTitle;
    this.cargoTitle = cargoTitle;
    this.cargoType = cargoType;
    this.container = container;
    this.containerGabarits = containerGabarits;
    this.date = date;
    this.dateTitle = dateTitle;
    this.deliverServices = deliverServices;
    this.deliverServicesTitle = deliverServicesTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.documentServices = documentServices;
    this.documentServicesTitle = documentServicesTitle;
    this.from = from;
    this.fromTitle = fromTitle;
    this.insurance = insurance;
    this.insuranceTitle = insuranceTitle;
    this.placesCount = placesCount;
    this.takeServices = takeServices;
    this.takeServicesTitle = takeServicesTitle;
    this.title = title;
    this.to = to;
    this.toTitle = toTitle;
    this.totalVolume = totalVolume;
    this.totalWeight = totalWeight;
    this.transportationType = transportationType;
  }

  @NonNull
  public static ItemCalculatorFullInfoParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and then goes through the deprecated overload, so both
    // parentless paths end in inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorFullInfoParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached. LayoutInflater
    // then applies no parent layout params to it.
    return ViewDataBinding.<ItemCalculatorFullInfoParamsBinding>inflateInternal(inflater, R.layout.item_calculator_full_info_params, null, false, component);
  }

  @NonNull
  public static ItemCalculatorFullInfoParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as above, but with a caller-chosen parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorFullInfoParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to that parent
    // before the binding is returned.
    return ViewDataBinding.<ItemCalculatorFullInfoParamsBinding>inflateInternal(inflater, R.layout.item_calculator_full_info_params, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalculatorFullInfoParamsBinding bind(@NonNull View view) {
    // For a view that is already inflated, this uses the default component and delegates like
    // inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorFullInfoParamsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the base class for the binding of this layout resource on the given view. The cast
    // holds only if the view came from item_calculator_full_info_params.
    return (ItemCalculatorFullInfoParamsBinding)bind(component, view, R.layout.item_calculator_full_info_params);
  }
}
