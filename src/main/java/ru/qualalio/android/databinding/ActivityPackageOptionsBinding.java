/*
 * Holds typed references to the views of the activity_package_options layout and provides static
 * factories that inflate the layout or bind to an existing inflated tree. Both inflate overloads
 * that take a component call ViewDataBinding.inflateInternal with
 * R.layout.activity_package_options. The shorter overloads only fill in a null component, a null
 * parent or attachToRoot false. The bind overloads end in the inherited bind with the same layout
 * id. ActivityPackageOptionsBindingImpl finds the views and hands them to the constructor, which
 * stores them in final fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.qualalio.android.view.OptionalServiceView;

public abstract class ActivityPackageOptionsBinding extends ViewDataBinding {
  public final AppCompatEditText activityPackageOptionsSealCountEt;

  public final TextInputLayout activityPackageOptionsSealCountTil;

  /**
   * This field and twelve others, through strappingTape, are declared as OptionalServiceView. Any
   * code that switches these options on or off works on that type, not on a standard widget.
   */
  public final OptionalServiceView automotiveBumperPackage;

  public final OptionalServiceView automotiveDoorPackage;

  public final OptionalServiceView automotiveGlassPackage;

  public final OptionalServiceView automotiveHoodPackage;

  public final OptionalServiceView cardboardBox;

  /**
   * Both divider fields are plain View references, so only View methods can be called on them
   * without a cast.
   */
  public final View divider;

  public final View dividerSpecialPackaging;

  public final OptionalServiceView fragileCargo;

  public final OptionalServiceView hardPackage;

  public final OptionalServiceView liquidCargo;

  public final OptionalServiceView mattressPackage;

  /**
   * Unlike most views here, this is a LinearLayout container. In ActivityPackageOptionsBindingImpl
   * its slot, 17, comes just before the four automotive options (18 to 21).
   */
  public final LinearLayout packageFrame;

  public final OptionalServiceView polypropyleneBag;

  public final OptionalServiceView rollPackage;

  /**
   * This is the ConstraintLayout whose id is root, which ActivityPackageOptionsBindingImpl takes
   * from bindings[4]. It is not the _root view passed to the constructor, and it is not the
   * outermost CoordinatorLayout.
   */
  public final ConstraintLayout root;

  public final OptionalServiceView sealing;

  public final OptionalServiceView strappingTape;

  public final TextView titleSpecialPackage;

  public final ImageView toolbarBackButton;

  public final TextView toolbarNextButton;

  public final TextView toolbarTitle;

  /**
   * The view parameters follow the alphabetical order of the field names and are stored unchanged.
   * Adding a view means adding a parameter at the matching position in the subclass's argument
   * list. _localFieldCount is the number of observable fields the base class watches, and the
   * subclass passes 0.
   */
  public ActivityPackageOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText activityPackageOptionsSealCountEt,
      TextInputLayout activityPackageOptionsSealCountTil,
      OptionalServiceView automotiveBumperPackage, OptionalServiceView automotiveDoorPackage,
      OptionalServiceView automotiveGlassPackage, OptionalServiceView automotiveHoodPackage,
      OptionalServiceView cardboardBox, View divider, View dividerSpecialPackaging,
      OptionalServiceView fragileCargo, OptionalServiceView hardPackage,
      OptionalServiceView liquidCargo, OptionalServiceView mattressPackage,
      LinearLayout packageFrame, OptionalServiceView polypropyleneBag,
      OptionalServiceView rollPackage, ConstraintLayout root, OptionalServiceView sealing,
      OptionalServiceView strappingTape, TextView titleSpecialPackage,
      ImageView toolbarBackButton, TextView toolbarNextButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPackageOptionsSealCountEt = activityPackageOptionsSealCountEt;
    this.activityPackageOptionsSealCountTil = activityPackageOptionsSealCountTil;
    this.automotiveBumperPackage = automotiveBumperPackage;
    this.automotiveDoorPackage = automotiveDoorPackage;
    this.automotiveGlassPackage = automotiveGlassPackage;
    this.automotiveHoodPackage = automotiveHoodPackage;
    this.cardboardBox = cardboardBox;
    this.divider = divider;
    this.dividerSpecialPackaging = dividerSpecialPackaging;
    this.fragileCargo = fragileCargo;
    this.hardPackage = hardPackage;
    this.liquidCargo = liquidCargo;
    this.mattressPackage = mattressPackage;
    this.packageFrame = packageFrame;
    this.polypropyleneBag = polypropyleneBag;
    this.rollPackage = rollPackage;
    this.root = root;
    this.sealing = sealing;
    this.strappingTape = strappingTape;
    this.titleSpecialPackage = titleSpecialPackage;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityPackageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPackageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent and attachToRoot false. The
    // caller must attach the returned root itself.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityPackageOptionsBinding bind(@NonNull View view) {
    // Use this for a view that already holds the inflated activity_package_options layout. The
    // result is cast to this type, so the view must come from that layout.
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPackageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityPackageOptionsBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.activity_package_options, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPackageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPackageOptionsBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.activity_package_options, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPackageOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component first and the layout id last. The cast expects the
    // binding for that id to be an ActivityPackageOptionsBinding.
    return (ActivityPackageOptionsBinding)bind(component, view, ru.qualalio.android.R.layout.activity_package_options);
  }
}
