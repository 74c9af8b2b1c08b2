/*
 * Exposes typed references to the views of the fragment_payment_cargo_success layout, plus the
 * binding of a nested progress-wheel layout, and static factories that create this binding. Each
 * factory ends in the ViewDataBinding helper bind or inflateInternal with
 * R.layout.fragment_payment_cargo_success, and the result is cast to this type. A concrete
 * subclass finds the views and passes them to the constructor, which keeps them in final fields.
 * Because progressWheel is a binding rather than a view, its own views are reached through it.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentPaymentCargoSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView cargoCodeTitleTextView;

  @NonNull
  public final ImageView checkedIconImageVew;

  @NonNull
  public final ImageView fragmentPaymentCargoSuccessBackButton;

  @NonNull
  public final TextView fragmentPaymentCargoSuccessCargoCode;

  /**
   * The container that holds the screen content. The subclass assigns the layout's root view to
   * this field.
   */
  @NonNull
  public final ConstraintLayout fragmentPaymentCargoSuccessContentContainer;

  @NonNull
  public final TextView fragmentPaymentCargoSuccessTotalPrice;

  @NonNull
  public final TextView fragmentPaymentCargoSuccessTransactionNumber;

  /**
   * A ConstraintLayout Guideline, exposed like any other view so code can move it at run time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView paySuccessTextView;

  /**
   * The binding of an included layout, not a view. Its lifecycle owner, invalidation and pending
   * state are passed on by the subclass.
   */
  @NonNull
  public final ProgresswheelBinding progressWheel;

  @NonNull
  public final TextView thanksTextView;

  @NonNull
  public final TextView totalPriceTitleTextView;

  @NonNull
  public final TextView transactionNumberTitleTextView;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the base View methods.
   */
  @NonNull
  public final View view;

  /**
   * Stores each argument unchanged. Nine parameters are TextViews, so a caller that swaps two of
   * them still compiles but binds labels and values to the wrong fields. Keep the order in step
   * with the subclass.
   */
  public FragmentPaymentCargoSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cargoCodeTitleTextView, ImageView checkedIconImageVew,
      ImageView fragmentPaymentCargoSuccessBackButton, TextView fragmentPaymentCargoSuccessCargoCode,
      ConstraintLayout fragmentPaymentCargoSuccessContentContainer,
      TextView fragmentPaymentCargoSuccessTotalPrice,
      TextView fragmentPaymentCargoSuccessTransactionNumber, Guideline guideline,
      TextView paySuccessTextView, ProgresswheelBinding progressWheel, TextView thanksTextView,
      TextView totalPriceTitleTextView, TextView transactionNumberTitleTextView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cargoCodeTitleTextView = cargoCodeTitleTextView;
    this.checkedIconImageVew = checkedIconImageVew;
    this.fragmentPaymentCargoSuccessBackButton = fragmentPaymentCargoSuccessBackButton;
    this.fragmentPaymentCargoSuccessCargoCode = fragmentPaymentCargoSuccessCargoCode;
    this.fragmentPaymentCargoSuccessContentContainer = fragmentPaymentCargoSuccessContentContainer;
    this.fragmentPaymentCargoSuccessTotalPrice = fragmentPaymentCargoSuccessTotalPrice;
    this.fragmentPaymentCargoSuccessTransactionNumber = fragmentPaymentCargoSuccessTransactionNumber;
    this.guideline = guideline;
    this.paySuccessTextView = paySuccessTextView;
    this.progressWheel = progressWheel;
    this.thanksTextView = thanksTextView;
    this.totalPriceTitleTextView = totalPriceTitleTextView;
    this.transactionNumberTitleTextView = transactionNumberTitleTextView;
    this.view = view;
  }

  /**
   * Supplies the default binding component. The view is expected to be the root of a
   * fragment_payment_cargo_success layout.
   */
  public static FragmentPaymentCargoSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentPaymentCargoSuccessBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind is given this layout's id so it picks the matching binding class, and the result is
    // cast to this type.
    return (FragmentPaymentCargoSuccessBinding)bind(bindingComponent, view, R.layout.fragment_payment_cargo_success);
  }

  @NonNull
  public static FragmentPaymentCargoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The attachToRoot flag decides whether the inflated tree
    // joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPaymentCargoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_payment_cargo_success, including its nested progress-wheel layout, and
    // casts the result to this type.
    return (FragmentPaymentCargoSuccessBinding)inflateInternal(inflater, R.layout.fragment_payment_cargo_success, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPaymentCargoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the view themselves, such as a fragment returning its view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPaymentCargoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the new view unattached and without a parent to
    // resolve its layout params.
    return (FragmentPaymentCargoSuccessBinding)inflateInternal(inflater, R.layout.fragment_payment_cargo_success, null, false, bindingComponent);
  }
}
