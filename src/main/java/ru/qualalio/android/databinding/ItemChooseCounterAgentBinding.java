/*
 * Typed holder for the views of the item_choose_counter_agent layout. Its public final fields give
 * direct access to eight views, and its static factories either inflate that layout or attach to a
 * view tree already inflated from it. The inflate and bind overloads without a component argument
 * fill in DataBindingUtil's default component. They then forward to the deprecated overloads,
 * which take a component explicitly and do the work.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemChooseCounterAgentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView firstField;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final CardView newCardView;

  @NonNull
  public final TextView secondField;

  @NonNull
  public final TextView thirdField;

  /**
   * Each view argument is stored once into its final field. _localFieldCount goes to the base
   * class, and the implementing subclass supplies 0 because this layout observes no fields.
   */
  public ItemChooseCounterAgentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnEdit, TextView firstField, RelativeLayout headerContainer,
      ImageView image, TextView itemName, CardView newCardView, TextView secondField,
      TextView thirdField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.firstField = firstField;
    this.headerContainer = headerContainer;
    this.image = image;
    this.itemName = itemName;
    this.newCardView = newCardView;
    this.secondField = secondField;
    this.thirdField = thirdField;
  }

  @NonNull
  public static ItemChooseCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the result is the same as
    // calling the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ItemChooseCounterAgentBinding>inflateInternal(inflater, R.layout.item_choose_counter_agent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseCounterAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated tree has no parent and no
    // container layout parameters.
    return ViewDataBinding.<ItemChooseCounterAgentBinding>inflateInternal(inflater, R.layout.item_choose_counter_agent, null, false, component);
  }

  public static ItemChooseCounterAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseCounterAgentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout; the cast assumes the view
    // came from item_choose_counter_agent.
    return (ItemChooseCounterAgentBinding)bind(component, view, R.layout.item_choose_counter_agent);
  }
}
