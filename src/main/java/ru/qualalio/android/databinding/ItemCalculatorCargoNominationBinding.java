/*
 * Abstract view holder for item_calculator_cargo_nomination. It exposes a Material TextInputLayout
 * and an AppCompat auto-complete text view as public final fields. Callers create it through the
 * static inflate overloads, which all reach inflateInternal with
 * R.layout.item_calculator_cargo_nomination, or wrap an existing view of that layout through bind.
 * Overloads without a component use DataBindingUtil's default one.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.qualalio.android.R;

public abstract class ItemCalculatorCargoNominationBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout nominationTIL;

  @NonNull
  public final AppCompatAutoCompleteTextView nominationTV;

  /**
   * Only stores the two views; the subclass shown reserves no observable slots.
   */
  public ItemCalculatorCargoNominationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout nominationTIL,
      AppCompatAutoCompleteTextView nominationTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nominationTIL = nominationTIL;
    this.nominationTV = nominationTV;
  }

  @NonNull
  public static ItemCalculatorCargoNominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params; attachToRoot decides whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorCargoNominationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root layout params written in the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoNominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads that take a component end here; the layout id ties inflation to this
    // binding type.
    return ViewDataBinding.<ItemCalculatorCargoNominationBinding>inflateInternal(inflater, R.layout.item_calculator_cargo_nomination, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoNominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoNominationBinding>inflateInternal(inflater, R.layout.item_calculator_cargo_nomination, null, false, component);
  }

  public static ItemCalculatorCargoNominationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorCargoNominationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the matching binding for the view, which is then cast
    // to this class.
    return (ItemCalculatorCargoNominationBinding)bind(component, view, R.layout.item_calculator_cargo_nomination);
  }
}
