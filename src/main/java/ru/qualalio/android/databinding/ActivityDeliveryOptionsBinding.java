/*
 * Holds typed references to the views of the delivery-options layout, inflated from
 * R.layout.activity_delivery_options. The references are 18 views plus one nested binding,
 * vehicleOptions, for an included layout. A subclass constructor supplies them all, and each is
 * stored in a public final field. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout ID. The overloads
 * without a component pass null.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.qualalio.android.R;
import ru.qualalio.android.view.OptionalServiceView;

/**
 * Every reference is final, so it is fixed once construction ends.
 */
public abstract class ActivityDeliveryOptionsBinding extends ViewDataBinding {
  public final AppCompatEditText carryOverDistanceET;

  public final TextInputLayout carryOverDistanceTIL;

  public final OptionalServiceView deliveryCargo;

  public final TextView diffNext;

  public final View divider;

  public final AppCompatEditText floorET;

  public final TextView floorHintTextView;

  /**
   * A TextInputLayout that wraps floorET.
   */
  public final TextInputLayout florTIL;

  public final OptionalServiceView liftUp;

  /**
   * A ConstraintLayout, separate from root, that groups the lifting-related views.
   */
  public final ConstraintLayout liftingGroup;

  public final TextView metersHitTextView;

  /**
   * A ConstraintLayout inside the layout, not the top-level view of the binding.
   */
  public final ConstraintLayout root;

  public final TextView titleSpecialPackage;

  public final ImageView toolbarBackButton;

  public final TextView toolbarNextButton;

  public final TextView toolbarTitle;

  /**
   * The frame that holds the included layout whose binding is vehicleOptions.
   */
  public final FrameLayout vehicleFrame;

  /**
   * A separate binding object for the included layout, not a view. Code reaches the included views
   * through its own fields.
   */
  public final ItemPackageVehicleServiceBinding vehicleOptions;

  public final OptionalServiceView vehiclePickup;

  /**
   * The parameters follow the alphabetical field order, not the layout's slot order. A subclass
   * must keep this order, because several neighbouring parameters share a type and a swap would
   * not show up as a type error.
   */
  public ActivityDeliveryOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText carryOverDistanceET,
      TextInputLayout carryOverDistanceTIL, OptionalServiceView deliveryCargo, TextView diffNext,
      View divider, AppCompatEditText floorET, TextView floorHintTextView, TextInputLayout florTIL,
      OptionalServiceView liftUp, ConstraintLayout liftingGroup, TextView metersHitTextView,
      ConstraintLayout root, TextView titleSpecialPackage, ImageView toolbarBackButton,
      TextView toolbarNextButton, TextView toolbarTitle, FrameLayout vehicleFrame,
      ItemPackageVehicleServiceBinding vehicleOptions, OptionalServiceView vehiclePickup) {
    // _localFieldCount sets how many observed fields the base class tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.carryOverDistanceET = carryOverDistanceET;
    this.carryOverDistanceTIL = carryOverDistanceTIL;
    this.deliveryCargo = deliveryCargo;
    this.diffNext = diffNext;
    this.divider = divider;
    this.floorET = floorET;
    this.floorHintTextView = floorHintTextView;
    this.florTIL = florTIL;
    this.liftUp = liftUp;
    this.liftingGroup = liftingGroup;
    this.metersHitTextView = metersHitTextView;
    this.root = root;
    this.titleSpecialPackage = titleSpecialPackage;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
    this.vehicleFrame = vehicleFrame;
    this.vehicleOptions = vehicleOptions;
    this.vehiclePickup = vehiclePickup;
  }

  public static ActivityDeliveryOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes a null component. The tree is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityDeliveryOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityDeliveryOptionsBinding>inflateInternal(inflater, R.layout.activity_delivery_options, root, attachToRoot, component);
  }

  public static ActivityDeliveryOptionsBinding inflate(LayoutInflater inflater) {
    // The null resolves to the (LayoutInflater, Object) overload, so there is no parent and no
    // attach.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityDeliveryOptionsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityDeliveryOptionsBinding>inflateInternal(inflater, R.layout.activity_delivery_options, null, false, component);
  }

  public static ActivityDeliveryOptionsBinding bind(View view) {
    // The null resolves to bind(View, Object), so no component is used.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDeliveryOptionsBinding bind(View view, Object component) {
    // The view must come from this same layout, or the cast fails.
    return (ActivityDeliveryOptionsBinding)bind(component, view, R.layout.activity_delivery_options);
  }
}
