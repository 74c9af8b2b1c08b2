/*
 * Gives typed access to the item_calculator_optional_services layout: a FrameLayout container and
 * five OptionalServiceViewItem views. The short inflate and bind overloads forward to the forms
 * that take a component, passing null as that component. Those forms ask ViewDataBinding to
 * inflate the layout or look up its binding, then cast the result. The constructor stores each
 * view once in a final field, so callers use the views directly.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.OptionalServiceViewItem;

public abstract class ItemCalculatorOptionalServicesBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final OptionalServiceViewItem delivery;

  public final OptionalServiceViewItem documents;

  public final OptionalServiceViewItem insurance;

  public final OptionalServiceViewItem itemCalculatorIntakeService;

  public final OptionalServiceViewItem packaging;

  /**
   * A subclass calls this with the views it has mapped. Several parameters share the type
   * OptionalServiceViewItem, so passing them in the wrong order would still compile.
   */
  public ItemCalculatorOptionalServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, OptionalServiceViewItem delivery,
      OptionalServiceViewItem documents, OptionalServiceViewItem insurance,
      OptionalServiceViewItem itemCalculatorIntakeService, OptionalServiceViewItem packaging) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.delivery = delivery;
    this.documents = documents;
    this.insurance = insurance;
    this.itemCalculatorIntakeService = itemCalculatorIntakeService;
    this.packaging = packaging;
  }

  public static ItemCalculatorOptionalServicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This passes null as the component, whereas the sender/receiver binding fetches
    // DataBindingUtil's default component. The component is only handed on.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ItemCalculatorOptionalServicesBinding inflate(LayoutInflater inflater) {
    // This reaches the two-argument form with no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemCalculatorOptionalServicesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // This inflates the layout. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemCalculatorOptionalServicesBinding>inflateInternal(inflater, R.layout.item_calculator_optional_services, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCalculatorOptionalServicesBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachment is off, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemCalculatorOptionalServicesBinding>inflateInternal(inflater, R.layout.item_calculator_optional_services, null, false, component);
  }

  public static ItemCalculatorOptionalServicesBinding bind(View view) {
    // This uses a null component, as the inflate overloads do.
    return bind(view, null);
  }

  @Deprecated
  public static ItemCalculatorOptionalServicesBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (ItemCalculatorOptionalServicesBinding)bind(component, view, R.layout.item_calculator_optional_services);
  }
}
