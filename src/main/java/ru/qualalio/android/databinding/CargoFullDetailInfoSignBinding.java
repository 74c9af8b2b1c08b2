/*
 * Holds typed, non-null references to the views of the cargo_full_detail_info_sign layout, so
 * callers reach them as fields instead of looking them up by id. Each inflate overload inflates
 * that layout through ViewDataBinding.inflateInternal. Each bind overload wraps a view tree that
 * was already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil's default component. The fields are final and are set once, in the constructor,
 * which a concrete subclass calls with the views it found in the tree.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomTextView;

public abstract class CargoFullDetailInfoSignBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView actionBack;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView cargoFullDetailInfoSignCargoCodeTv;

  @NonNull
  public final ImageView cargoFullDetailInfoSignClosePageIv;

  @NonNull
  public final LinearLayout cargoFullDetailInfoSignUpperLayout;

  @NonNull
  public final LinearLayout checkView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView finalPriceHintTextView;

  @NonNull
  public final TextView finalPriceTextView;

  @NonNull
  public final ImageView imageDepartmentCity;

  /**
   * The outermost view of the layout; the subclass in this document fills it from slot 0 of its
   * binding array, the slot that mapBindings reserves for the root.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView resend;

  @NonNull
  public final FrameLayout shadowView;

  /**
   * Typed as the app's own CustomTextView rather than a plain TextView, so the layout must declare
   * that class for this view or the subclass's cast fails with a ClassCastException.
   */
  @NonNull
  public final CustomTextView showCheckView;

  /**
   * Each view is stored in the field matching its position; several share the type TextView, so a
   * subclass that swaps two of them still compiles but wires the wrong views.
   */
  public CargoFullDetailInfoSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView actionBack, RelativeLayout bottomView,
      TextView cargoFullDetailInfoSignCargoCodeTv, ImageView cargoFullDetailInfoSignClosePageIv,
      LinearLayout cargoFullDetailInfoSignUpperLayout, LinearLayout checkView,
      TextView detailText, TextView finalPriceHintTextView, TextView finalPriceTextView,
      ImageView imageDepartmentCity, RelativeLayout mainContent, TextView resend,
      FrameLayout shadowView, CustomTextView showCheckView) {
    // _localFieldCount tells the base class how many observable fields this binding watches; the
    // subclass in this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBack = actionBack;
    this.bottomView = bottomView;
    this.cargoFullDetailInfoSignCargoCodeTv = cargoFullDetailInfoSignCargoCodeTv;
    this.cargoFullDetailInfoSignClosePageIv = cargoFullDetailInfoSignClosePageIv;
    this.cargoFullDetailInfoSignUpperLayout = cargoFullDetailInfoSignUpperLayout;
    this.checkView = checkView;
    this.detailText = detailText;
    this.finalPriceHintTextView = finalPriceHintTextView;
    this.finalPriceTextView = finalPriceTextView;
    this.imageDepartmentCity = imageDepartmentCity;
    this.mainContent = mainContent;
    this.resend = resend;
    this.shadowView = shadowView;
    this.showCheckView = showCheckView;
  }

  @NonNull
  public static CargoFullDetailInfoSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CargoFullDetailInfoSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<CargoFullDetailInfoSignBinding>inflateInternal(inflater, R.layout.cargo_full_detail_info_sign, root, attachToRoot, component);
  }

  @NonNull
  public static CargoFullDetailInfoSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CargoFullDetailInfoSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null and false arguments are the parent and the attach flag, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<CargoFullDetailInfoSignBinding>inflateInternal(inflater, R.layout.cargo_full_detail_info_sign, null, false, component);
  }

  @Deprecated
  public static CargoFullDetailInfoSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the common ViewDataBinding type, so a cast is needed; it holds only
    // for a view inflated from this same layout.
    return (CargoFullDetailInfoSignBinding)bind(component, view, R.layout.cargo_full_detail_info_sign);
  }

  public static CargoFullDetailInfoSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
