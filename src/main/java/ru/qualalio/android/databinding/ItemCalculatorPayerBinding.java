/*
 * Gives typed access to the item_calculator_payer layout: a root frame; containers for the sender,
 * the receiver and a third payer, each with name and pays-for text views; an edit field; icons;
 * and a nested binding for an included layout. The static inflate and bind overloads forward to
 * the forms that take a component, passing null for it, then cast what ViewDataBinding returns.
 * The constructor takes every view in a fixed parameter order and stores each in a final field.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorPayerBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, so its views are reached through it rather than
   * held here.
   */
  public final AdditionalInfoAboutThirdPayerBinding additionalInfoAboutThirdPayer;

  public final FrameLayout choosePayer;

  public final LinearLayout choosePayerContainer;

  public final ImageView editPayerIcon;

  public final ImageView icon;

  /**
   * The subclass fills this from slot 0 of the mapped views, which is the root of the layout.
   */
  public final FrameLayout payerRoot;

  public final LinearLayout receiverContainer;

  public final TextView receiverName;

  public final TextView receiverPaysFor;

  public final LinearLayout senderContainer;

  public final FrameLayout senderEditTextContainer;

  /**
   * This is the only editable view in the binding.
   */
  public final EditText senderEdittext;

  public final TextView senderName;

  public final TextView senderPaysFor;

  /**
   * The subclass fills this from slot 1, the view that contains the included layout.
   */
  public final RelativeLayout thirdPayerContainer;

  public final LinearLayout thirdPayerFirstChild;

  public final TextView thirdPayerName;

  public final TextView thirdPayerPaysFor;

  /**
   * A subclass must pass the views in exactly this order. Many share a type, such as the six
   * TextViews, so a swap would compile and bind the wrong view.
   */
  public ItemCalculatorPayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdditionalInfoAboutThirdPayerBinding additionalInfoAboutThirdPayer, FrameLayout choosePayer,
      LinearLayout choosePayerContainer, ImageView editPayerIcon, ImageView icon,
      FrameLayout payerRoot, LinearLayout receiverContainer, TextView receiverName,
      TextView receiverPaysFor, LinearLayout senderContainer,
      FrameLayout senderEditTextContainer, EditText senderEdittext, TextView senderName,
      TextView senderPaysFor, RelativeLayout thirdPayerContainer,
      LinearLayout thirdPayerFirstChild, TextView thirdPayerName, TextView thirdPayerPaysFor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoAboutThirdPayer = additionalInfoAboutThirdPayer;
    this.choosePayer = choosePayer;
    this.choosePayerContainer = choosePayerContainer;
    this.editPayerIcon = editPayerIcon;
    this.icon = icon;
    this.payerRoot = payerRoot;
    this.receiverContainer = receiverContainer;
    this.receiverName = receiverName;
    this.receiverPaysFor = receiverPaysFor;
    this.senderContainer = senderContainer;
    this.senderEditTextContainer = senderEditTextContainer;
    this.senderEdittext = senderEdittext;
    this.senderName = senderName;
    this.senderPaysFor = senderPaysFor;
    this.thirdPayerContainer = thirdPayerContainer;
    this.thirdPayerFirstChild = thirdPayerFirstChild;
    this.thirdPayerName = thirdPayerName;
    this.thirdPayerPaysFor = thirdPayerPaysFor;
  }

  public static ItemCalculatorPayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This passes null as the component, which is only handed on to the four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ItemCalculatorPayerBinding inflate(LayoutInflater inflater) {
    // This inflates with no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemCalculatorPayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // This inflates the layout resource and returns its binding. root only supplies layout
    // parameters unless attachToRoot is true.
    return ViewDataBinding.<ItemCalculatorPayerBinding>inflateInternal(inflater, R.layout.item_calculator_payer, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCalculatorPayerBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachment is off, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemCalculatorPayerBinding>inflateInternal(inflater, R.layout.item_calculator_payer, null, false, component);
  }

  public static ItemCalculatorPayerBinding bind(View view) {
    // This passes a null component, as the inflate overloads do.
    return bind(view, null);
  }

  @Deprecated
  public static ItemCalculatorPayerBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from the payer layout.
    return (ItemCalculatorPayerBinding)bind(component, view, R.layout.item_calculator_payer);
  }
}
