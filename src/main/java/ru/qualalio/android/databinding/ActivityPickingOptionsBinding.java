/*
 * Holds typed references to the views of the activity_picking_options layout and provides static
 * factories that inflate the layout or bind to a tree that is already inflated. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_picking_options. The
 * bind overloads end in the inherited bind with the same layout id. The class is abstract, so a
 * subclass must find the views and pass them to the constructor, which stores them unchanged in
 * final fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.qualalio.android.view.OptionalServiceView;

public abstract class ActivityPickingOptionsBinding extends ViewDataBinding {
  public final AppCompatEditText carryOverDistanceET;

  public final TextInputLayout carryOverDistanceTIL;

  public final View divider;

  public final AppCompatEditText floorET;

  public final TextView floorHintTextView;

  /**
   * florTIL is spelled as declared, so callers must use that exact field name.
   */
  public final TextInputLayout florTIL;

  public final OptionalServiceView liftUp;

  public final ConstraintLayout liftingGroup;

  public final TextView metersHitTextView;

  public final OptionalServiceView pickUpCargo;

  /**
   * This is a ConstraintLayout field named root. It is separate from the _root view that the
   * constructor passes to the superclass.
   */
  public final ConstraintLayout root;

  public final TextView titleSpecialPackage;

  public final ImageView toolbarBackButton;

  public final TextView toolbarNextButton;

  public final TextView toolbarTitle;

  public final FrameLayout vehicleFrame;

  /**
   * This is the only field whose type is a binding class rather than a view class. Its views are
   * reached through that object, not directly from this one.
   */
  public final ItemPackageVehicleServiceBinding vehicleOptions;

  public final OptionalServiceView vehiclePickup;

  /**
   * The parameters after _localFieldCount follow the alphabetical order of the field names and are
   * stored as given. A caller must pass each view in the matching position, because several
   * parameters share a type, such as the three OptionalServiceView and two AppCompatEditText
   * arguments, and a swap would still compile.
   */
  public ActivityPickingOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText carryOverDistanceET,
      TextInputLayout carryOverDistanceTIL, View divider, AppCompatEditText floorET,
      TextView floorHintTextView, TextInputLayout florTIL, OptionalServiceView liftUp,
      ConstraintLayout liftingGroup, TextView metersHitTextView, OptionalServiceView pickUpCargo,
      ConstraintLayout root, TextView titleSpecialPackage, ImageView toolbarBackButton,
      TextView toolbarNextButton, TextView toolbarTitle, FrameLayout vehicleFrame,
      ItemPackageVehicleServiceBinding vehicleOptions, OptionalServiceView vehiclePickup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carryOverDistanceET = carryOverDistanceET;
    this.carryOverDistanceTIL = carryOverDistanceTIL;
    this.divider = divider;
    this.floorET = floorET;
    this.floorHintTextView = floorHintTextView;
    this.florTIL = florTIL;
    this.liftUp = liftUp;
    this.liftingGroup = liftingGroup;
    this.metersHitTextView = metersHitTextView;
    this.pickUpCargo = pickUpCargo;
    this.root = root;
    this.titleSpecialPackage = titleSpecialPackage;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
    this.vehicleFrame = vehicleFrame;
    this.vehicleOptions = vehicleOptions;
    this.vehiclePickup = vehiclePickup;
  }

  @NonNull
  public static ActivityPickingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPickingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent and attachToRoot false. The
    // returned root is not attached, and the caller must place it.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityPickingOptionsBinding bind(@NonNull View view) {
    // Use this for a view that already holds the inflated activity_picking_options layout. The
    // result is cast to this type, so the view must come from that layout.
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPickingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityPickingOptionsBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.activity_picking_options, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPickingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPickingOptionsBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.activity_picking_options, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPickingOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component first and the layout id last. The cast expects the
    // binding for that id to be an ActivityPickingOptionsBinding.
    return (ActivityPickingOptionsBinding)bind(component, view, ru.qualalio.android.R.layout.activity_picking_options);
  }
}
