/*
 * Abstract view holder for item_calculator_cargo_nomination_2. It keeps a nomination text view, an
 * edit image button and a type-cargo block as public final fields. The inflate overloads without a
 * component argument add the default component and call the deprecated ones, which load
 * R.layout.item_calculator_cargo_nomination_2 through inflateInternal. The bind overloads attach
 * to a view already inflated from that layout in the same way.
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

public abstract class ItemCalculatorCargoNomination2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView editNominationButton;

  @NonNull
  public final TextView nominationTextView;

  @NonNull
  public final LinearLayout typeCargoBlock;

  /**
   * Stores the three views that the subclass has already located; the subclass shown passes 0
   * observable slots.
   */
  public ItemCalculatorCargoNomination2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView editNominationButton, TextView nominationTextView,
      LinearLayout typeCargoBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNominationButton = editNominationButton;
    this.nominationTextView = nominationTextView;
    this.typeCargoBlock = typeCargoBlock;
  }

  @NonNull
  public static ItemCalculatorCargoNomination2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root at once; false only uses root to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorCargoNomination2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root layout params written in the XML are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoNomination2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoNomination2Binding>inflateInternal(inflater, R.layout.item_calculator_cargo_nomination_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorCargoNomination2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorCargoNomination2Binding>inflateInternal(inflater, R.layout.item_calculator_cargo_nomination_2, null, false, component);
  }

  public static ItemCalculatorCargoNomination2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorCargoNomination2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for the view; the result is cast
    // to this class.
    return (ItemCalculatorCargoNomination2Binding)bind(component, view, R.layout.item_calculator_cargo_nomination_2);
  }
}
