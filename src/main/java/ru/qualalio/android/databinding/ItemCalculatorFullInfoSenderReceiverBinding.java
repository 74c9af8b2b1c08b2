/*
 * Gives typed access to the views of the item_calculator_full_info_sender_receiver layout: two
 * text views, a divider and three nested bindings for included layouts. The static inflate
 * overloads build the view tree and return its binding, and bind wraps a view that already exists.
 * The short forms forward to the forms that take a component, filling in DataBindingUtil's default
 * component. The constructor assigns each final field once and passes the component, root and
 * observed-field count on to ViewDataBinding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorFullInfoSenderReceiverBinding extends ViewDataBinding {
  public final TextView action;

  public final View divider;

  /**
   * This holds the binding of an included layout, not a plain view, so the views inside that
   * layout are reached through it.
   */
  public final ItemCalculatorFullInfoEntityBinding entity;

  public final ItemCalculatorFullInfoIndividualBinding individual;

  public final ItemCalculatorFullInfoIpBinding ip;

  public final TextView title;

  /**
   * A concrete subclass calls this with the views it has found. _localFieldCount is how many
   * observable slots the subclass tracks; the subclass below passes three, one for each included
   * binding.
   */
  public ItemCalculatorFullInfoSenderReceiverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, View divider,
      ItemCalculatorFullInfoEntityBinding entity, ItemCalculatorFullInfoIndividualBinding individual,
      ItemCalculatorFullInfoIpBinding ip, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.divider = divider;
    this.entity = entity;
    this.individual = individual;
    this.ip = ip;
    this.title = title;
  }

  public static ItemCalculatorFullInfoSenderReceiverBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This reaches the two-argument form, which inflates with no parent and no attachment.
   */
  public static ItemCalculatorFullInfoSenderReceiverBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorFullInfoSenderReceiverBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // This inflates the layout resource and returns the binding that ViewDataBinding creates for
    // it. When attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<ItemCalculatorFullInfoSenderReceiverBinding>inflateInternal(inflater, R.layout.item_calculator_full_info_sender_receiver, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCalculatorFullInfoSenderReceiverBinding inflate(
      LayoutInflater inflater, Object component) {
    // The parent is null and attachment is off, so the new view stands alone until the caller adds
    // it somewhere.
    return ViewDataBinding.<ItemCalculatorFullInfoSenderReceiverBinding>inflateInternal(inflater, R.layout.item_calculator_full_info_sender_receiver, null, false, component);
  }

  public static ItemCalculatorFullInfoSenderReceiverBinding bind(View view) {
    // This looks up the binding using DataBindingUtil's default component, as the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorFullInfoSenderReceiverBinding bind(View view,
      Object component) {
    // This returns the binding for a view already inflated from this layout id. The cast assumes
    // the view really came from this layout.
    return (ItemCalculatorFullInfoSenderReceiverBinding)bind(component, view, R.layout.item_calculator_full_info_sender_receiver);
  }
}
