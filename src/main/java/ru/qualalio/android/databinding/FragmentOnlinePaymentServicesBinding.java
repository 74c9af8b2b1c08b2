/*
 * Holds typed handles for the online-payment services layout and offers factories that inflate the
 * layout or wrap a view that is already inflated. Most fields are plain views, but
 * pecPrivilegesView is itself a binding for an included layout, so its views are reached through
 * that object. Every factory ends in ViewDataBinding, which picks the concrete class for
 * fragment_online_payment_services and calls this constructor with every handle already found.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class FragmentOnlinePaymentServicesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout fragmentOnlinePaymentServicesAppbarLayout;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references, so this
   * one handle toggles them together.
   */
  @NonNull
  public final Group fragmentOnlinePaymentServicesCanPayGroup;

  @NonNull
  public final TextView fragmentOnlinePaymentServicesCargoListButton;

  @NonNull
  public final TextView fragmentOnlinePaymentServicesContinueButton;

  @NonNull
  public final View fragmentOnlinePaymentServicesDelimiter;

  @NonNull
  public final TextView fragmentOnlinePaymentServicesPrice;

  @NonNull
  public final RecyclerView fragmentOnlinePaymentServicesServicesList;

  @NonNull
  public final TextView fragmentOnlinePaymentServicesTitlePrice;

  @NonNull
  public final ImageView fragmentOnlinePaymentServicesToolbarBackButton;

  @NonNull
  public final TextView fragmentOnlinePaymentServicesToolbarTitle;

  /**
   * Guidelines are layout anchors that draw nothing; they are exposed here like the other views.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * This is a binding for an included layout, not a View. The subclass registers it as a contained
   * binding, so its rebinds run together with this one.
   */
  @NonNull
  public final ViewPrivilegesKilometrsBinding pecPrivilegesView;

  @NonNull
  public final TextView pecovAddBonus;

  @NonNull
  public final TextView pecovPayPrice;

  @NonNull
  public final TextView pecovPayTitle;

  @NonNull
  public final TextView resultTotalPay;

  @NonNull
  public final TextView resultTotalPayTitle;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View view3;

  /**
   * Stores each handle once. _localFieldCount sizes the observer slots in ViewDataBinding, and the
   * subclass passes 1 to make room for the included binding.
   */
  public FragmentOnlinePaymentServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout fragmentOnlinePaymentServicesAppbarLayout,
      Group fragmentOnlinePaymentServicesCanPayGroup,
      TextView fragmentOnlinePaymentServicesCargoListButton,
      TextView fragmentOnlinePaymentServicesContinueButton, View fragmentOnlinePaymentServicesDelimiter,
      TextView fragmentOnlinePaymentServicesPrice,
      RecyclerView fragmentOnlinePaymentServicesServicesList,
      TextView fragmentOnlinePaymentServicesTitlePrice,
      ImageView fragmentOnlinePaymentServicesToolbarBackButton,
      TextView fragmentOnlinePaymentServicesToolbarTitle, Guideline leftGuideline,
      ViewPrivilegesKilometrsBinding pecPrivilegesView, TextView pecovAddBonus,
      TextView pecovPayPrice, TextView pecovPayTitle, TextView resultTotalPay,
      TextView resultTotalPayTitle, Guideline rightGuideline, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentOnlinePaymentServicesAppbarLayout = fragmentOnlinePaymentServicesAppbarLayout;
    this.fragmentOnlinePaymentServicesCanPayGroup = fragmentOnlinePaymentServicesCanPayGroup;
    this.fragmentOnlinePaymentServicesCargoListButton = fragmentOnlinePaymentServicesCargoListButton;
    this.fragmentOnlinePaymentServicesContinueButton = fragmentOnlinePaymentServicesContinueButton;
    this.fragmentOnlinePaymentServicesDelimiter = fragmentOnlinePaymentServicesDelimiter;
    this.fragmentOnlinePaymentServicesPrice = fragmentOnlinePaymentServicesPrice;
    this.fragmentOnlinePaymentServicesServicesList = fragmentOnlinePaymentServicesServicesList;
    this.fragmentOnlinePaymentServicesTitlePrice = fragmentOnlinePaymentServicesTitlePrice;
    this.fragmentOnlinePaymentServicesToolbarBackButton = fragmentOnlinePaymentServicesToolbarBackButton;
    this.fragmentOnlinePaymentServicesToolbarTitle = fragmentOnlinePaymentServicesToolbarTitle;
    this.leftGuideline = leftGuideline;
    this.pecPrivilegesView = pecPrivilegesView;
    this.pecovAddBonus = pecovAddBonus;
    this.pecovPayPrice = pecovPayPrice;
    this.pecovPayTitle = pecovPayTitle;
    this.resultTotalPay = resultTotalPay;
    this.resultTotalPayTitle = resultTotalPayTitle;
    this.rightGuideline = rightGuideline;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentOnlinePaymentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object overload with a null component, so it inflates with no parent and
    // without attaching.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentOnlinePaymentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root, if given, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentOnlinePaymentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding class mapped to this layout id.
    return (FragmentOnlinePaymentServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_services, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnlinePaymentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add binding.getRoot() to a hierarchy itself.
    return (FragmentOnlinePaymentServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_services, null, false, component);
  }

  public static FragmentOnlinePaymentServicesBinding bind(@NonNull View view) {
    // Forwards with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOnlinePaymentServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view. The view should be
    // the root of this layout.
    return (FragmentOnlinePaymentServicesBinding)bind(component, view, R.layout.fragment_online_payment_services);
  }
}
