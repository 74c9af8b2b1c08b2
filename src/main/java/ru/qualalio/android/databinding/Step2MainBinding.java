/*
 * Gives typed access to the views of R.layout.step_2_main. These are a scroll container with a
 * continue button, and two groups, receiver and sender, built from the same set of views. An
 * ItemProxyBinding is also held as proxy. A subclass passes every view into the constructor, which
 * stores them in public final fields. The static inflate and bind overloads forward with a null
 * component to ViewDataBinding.inflateInternal or ViewDataBinding.bind using this layout id.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class Step2MainBinding extends ViewDataBinding {
  public final CardView cardviewReceiver;

  public final CardView cardviewSender;

  public final RelativeLayout content;

  public final ScrollView contentContainer;

  public final TextView continueButton;

  public final FrameLayout continueContainer;

  /**
   * Unlike the other fields, proxy is a whole binding rather than a view, so its own views are
   * reached through it.
   */
  public final ItemProxyBinding proxy;

  /**
   * The receiver fields are a clickable container, an icon and an edit icon, a title and a name,
   * three text fields in a LinearLayout, and an EditText inside its own FrameLayout.
   */
  public final RelativeLayout receiverClickableContainer;

  public final ImageView receiverEditIcon;

  public final FrameLayout receiverEditTextContainer;

  public final EditText receiverEdittext;

  public final LinearLayout receiverFieldsContainer;

  public final TextView receiverFirstField;

  public final ImageView receiverIcon;

  public final TextView receiverName;

  public final TextView receiverSecondField;

  public final TextView receiverThirdField;

  public final TextView receiverTitle;

  /**
   * The sender fields mirror the receiver ones in type and name, so code written for one group
   * carries over by swapping the prefix.
   */
  public final RelativeLayout senderClickableContainer;

  public final ImageView senderEditIcon;

  public final FrameLayout senderEditTextContainer;

  public final EditText senderEdittext;

  public final LinearLayout senderFieldsContainer;

  public final TextView senderFirstField;

  public final ImageView senderIcon;

  public final TextView senderName;

  public final TextView senderSecondField;

  public final TextView senderThirdField;

  public final TextView senderTitle;

  /**
   * Parameters follow the field order, which is alphabetical. Many share a type such as TextView
   * or ImageView, so a subclass that passes them out of order compiles but binds the wrong views,
   * for example receiverSecondField landing in receiverThirdField.
   */
  public Step2MainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardviewReceiver, CardView cardviewSender,
      RelativeLayout content, ScrollView contentContainer,
      TextView continueButton, FrameLayout continueContainer,
      ItemProxyBinding proxy, RelativeLayout receiverClickableContainer,
      ImageView receiverEditIcon, FrameLayout receiverEditTextContainer,
      EditText receiverEdittext, LinearLayout receiverFieldsContainer,
      TextView receiverFirstField, ImageView receiverIcon,
      TextView receiverName, TextView receiverSecondField,
      TextView receiverThirdField, TextView receiverTitle,
      RelativeLayout senderClickableContainer, ImageView senderEditIcon,
      FrameLayout senderEditTextContainer, EditText senderEdittext,
      LinearLayout senderFieldsContainer, TextView senderFirstField,
      ImageView senderIcon, TextView senderName,
      TextView senderSecondField, TextView senderThirdField,
      TextView senderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewReceiver = cardviewReceiver;
    this.cardviewSender = cardviewSender;
    this.content = content;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.continueContainer = continueContainer;
    this.proxy = proxy;
    this.receiverClickableContainer = receiverClickableContainer;
    this.receiverEditIcon = receiverEditIcon;
    this.receiverEditTextContainer = receiverEditTextContainer;
    this.receiverEdittext = receiverEdittext;
    this.receiverFieldsContainer = receiverFieldsContainer;
    this.receiverFirstField = receiverFirstField;
    this.receiverIcon = receiverIcon;
    this.receiverName = receiverName;
    this.receiverSecondField = receiverSecondField;
    this.receiverThirdField = receiverThirdField;
    this.receiverTitle = receiverTitle;
    this.senderClickableContainer = senderClickableContainer;
    this.senderEditIcon = senderEditIcon;
    this.senderEditTextContainer = senderEditTextContainer;
    this.senderEdittext = senderEdittext;
    this.senderFieldsContainer = senderFieldsContainer;
    this.senderFirstField = senderFirstField;
    this.senderIcon = senderIcon;
    this.senderName = senderName;
    this.senderSecondField = senderSecondField;
    this.senderThirdField = senderThirdField;
    this.senderTitle = senderTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated top view. With
   * true, the view is also added to root.
   */
  public static Step2MainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static Step2MainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<Step2MainBinding>inflateInternal(inflater, R.layout.step_2_main, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the top view gets no layout params and the caller must attach it.
   */
  public static Step2MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static Step2MainBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<Step2MainBinding>inflateInternal(inflater, R.layout.step_2_main, null, false, component);
  }

  public static Step2MainBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static Step2MainBinding bind(View view, Object component) {
    // The layout id selects which binding is built for view, and the cast then narrows it to
    // Step2MainBinding.
    return (Step2MainBinding)ViewDataBinding.bind(component, view, R.layout.step_2_main);
  }
}
