/*
 * Holds final references to the id-bearing views of the item_calculator_full_info_payer layout,
 * plus two nested AdditionalInfoAboutThirdPayerBinding objects for its two inclusions of one
 * shared layout. Static inflate and bind factories supply DataBindingUtil's default component when
 * none is given and delegate to deprecated siblings. Those siblings call ViewDataBinding's
 * inflateInternal or bind with this layout resource. The constructor only stores what it receives,
 * so the concrete subclass's casts decide which mapped view or nested binding fills each
 * positional parameter.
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

public abstract class ItemCalculatorFullInfoPayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  /**
   * This is the binding of an included layout, not a view. The subclass registers it as a
   * contained binding so that it rebinds along with this one.
   */
  @NonNull
  public final AdditionalInfoAboutThirdPayerBinding additionalInfoAboutThirdPayer;

  /**
   * A second, separate instance of the same included layout, with its own views and flags.
   */
  @NonNull
  public final AdditionalInfoAboutThirdPayerBinding additionalInfoAboutThirdPayerAsAuthor;

  /**
   * This is the layout's root view, which the subclass passes from bindings[0].
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView itemCalculatorFullInfoPayerAuthorNameTv;

  @NonNull
  public final TextView itemCalculatorFullInfoPayerAuthorOrderTv;

  @NonNull
  public final TextView itemCalculatorFullInfoPayerAuthorPayerTv;

  @NonNull
  public final TextView itemCalculatorFullInfoPayerAuthorTv;

  @NonNull
  public final TextView itemCalculatorFullInfoPayerPayerNameTv;

  @NonNull
  public final TextView itemCalculatorFullInfoPayerPaysAll;

  /**
   * receiverAsPayerContainer, senderAsPayerContainer and thirdAsPayerContainer are the three
   * LinearLayout fields. Every other view field is a TextView, apart from the ConstraintLayout
   * root.
   */
  @NonNull
  public final LinearLayout receiverAsPayerContainer;

  @NonNull
  public final TextView receiverPaysFor;

  @NonNull
  public final LinearLayout senderAsPayerContainer;

  @NonNull
  public final TextView senderPaysFor;

  @NonNull
  public final LinearLayout thirdAsPayerContainer;

  @NonNull
  public final TextView thirdPayerPaysFor;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The subclass passes
   * 2, one for each nested binding.
   */
  public ItemCalculatorFullInfoPayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, AdditionalInfoAboutThirdPayerBinding additionalInfoAboutThirdPayer,
      AdditionalInfoAboutThirdPayerBinding additionalInfoAboutThirdPayerAsAuthor,
      ConstraintLayout container, TextView itemCalculatorFullInfoPayerAuthorNameTv,
      TextView itemCalculatorFullInfoPayerAuthorOrderTv,
      TextView itemCalculatorFullInfoPayerAuthorPayerTv,
      TextView itemCalculatorFullInfoPayerAuthorTv,
      TextView itemCalculatorFullInfoPayerPayerNameTv, TextView itemCalculatorFullInfoPayerPaysAll,
      LinearLayout receiverAsPayerContainer, TextView receiverPaysFor,
      LinearLayout senderAsPayerContainer, TextView senderPaysFor,
      LinearLayout thirdAsPayerContainer, TextView thirdPayerPaysFor, TextView title) {
    // The base constructor runs first. Each final field is then stored once, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.additionalInfoAboutThirdPayer = additionalInfoAboutThirdPayer;
    this.additionalInfoAboutThirdPayerAsAuthor = additionalInfoAboutThirdPayerAsAuthor;
    this.container = container;
    this.itemCalculatorFullInfoPayerAuthorNameTv = itemCalculatorFullInfoPayerAuthorNameTv;
    this.itemCalculatorFullInfoPayerAuthorOrderTv = itemCalculatorFullInfoPayerAuthorOrderTv;
    this.itemCalculatorFullInfoPayerAuthorPayerTv = itemCalculatorFullInfoPayerAuthorPayerTv;
    this.itemCalculatorFullInfoPayerAuthorTv = itemCalculatorFullInfoPayerAuthorTv;
    this.itemCalculatorFullInfoPayerPayerNameTv = itemCalculatorFullInfoPayerPayerNameTv;
    this.itemCalculatorFullInfoPayerPaysAll = itemCalculatorFullInfoPayerPaysAll;
    this.receiverAsPayerContainer = receiverAsPayerContainer;
    this.receiverPaysFor = receiverPaysFor;
    this.senderAsPayerContainer = senderAsPayerContainer;
    this.senderPaysFor = senderPaysFor;
    this.thirdAsPayerContainer = thirdAsPayerContainer;
    this.thirdPayerPaysFor = thirdPayerPaysFor;
    this.title = title;
  }

  @NonNull
  public static ItemCalculatorFullInfoPayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and goes through the deprecated overload, so both parentless
    // paths end in inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorFullInfoPayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, without parent layout
    // params.
    return ViewDataBinding.<ItemCalculatorFullInfoPayerBinding>inflateInternal(inflater, R.layout.item_calculator_full_info_payer, null, false, component);
  }

  @NonNull
  public static ItemCalculatorFullInfoPayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as above, but with a caller-chosen parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorFullInfoPayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to that parent.
    return ViewDataBinding.<ItemCalculatorFullInfoPayerBinding>inflateInternal(inflater, R.layout.item_calculator_full_info_payer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalculatorFullInfoPayerBinding bind(@NonNull View view) {
    // For a view that is already inflated, this uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorFullInfoPayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the base class for this layout's binding on the view. The cast holds only if the view
    // came from item_calculator_full_info_payer.
    return (ItemCalculatorFullInfoPayerBinding)bind(component, view, R.layout.item_calculator_full_info_payer);
  }
}
