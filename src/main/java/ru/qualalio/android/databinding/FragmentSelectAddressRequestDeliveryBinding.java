/*
 * Holds typed, non-null references to twelve views of fragment_select_address_request_delivery.
 * These include a map container, a sliding panel, two floating controls and the binding of an
 * included header. Static inflate and bind methods go through ViewDataBinding with this layout's
 * id and fall back to the default binding component when none is passed. The constructor copies
 * each argument into its final field and looks nothing up itself, so the argument order must match
 * the field each one fills.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;

import ru.qualalio.android.R;

public abstract class FragmentSelectAddressRequestDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final View abGradient;

  @NonNull
  public final View abShadow;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout dragView;

  /**
   * This is the FloatingActionButton from com.github.clans.fab rather than the Material component,
   * so its methods are that library's.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView fabMapSwitch;

  /**
   * A nested binding of type HeaderAddressRdBinding; the header's views are read through it, not
   * from this class.
   */
  @NonNull
  public final HeaderAddressRdBinding headerAddress;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout sliderHeader;

  /**
   * The panel is typed as a ConstraintLayout, so any sliding behaviour comes from code outside
   * this class.
   */
  @NonNull
  public final ConstraintLayout slidingUpPanelLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Any caller passing views by position must keep that order.
   */
  public FragmentSelectAddressRequestDeliveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View abGradient, View abShadow, RelativeLayout contentContainer,
      RelativeLayout dragView, FloatingActionButton fab, ImageView fabMapSwitch,
      HeaderAddressRdBinding headerAddress, RelativeLayout mapContainer, FrameLayout mapLayout,
      View shadow, LinearLayout sliderHeader, ConstraintLayout slidingUpPanelLayout) {
    // The base class sizes its observed-field slots from _localFieldCount before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.abGradient = abGradient;
    this.abShadow = abShadow;
    this.contentContainer = contentContainer;
    this.dragView = dragView;
    this.fab = fab;
    this.fabMapSwitch = fabMapSwitch;
    this.headerAddress = headerAddress;
    this.mapContainer = mapContainer;
    this.mapLayout = mapLayout;
    this.shadow = shadow;
    this.sliderHeader = sliderHeader;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
  }

  @NonNull
  public static FragmentSelectAddressRequestDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectAddressRequestDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component: no parent, attachToRoot false, so the
    // caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAddressRequestDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params, following
    // LayoutInflater's rules.
    return ViewDataBinding.<FragmentSelectAddressRequestDeliveryBinding>inflateInternal(inflater, R.layout.fragment_select_address_request_delivery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAddressRequestDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAddressRequestDeliveryBinding>inflateInternal(inflater, R.layout.fragment_select_address_request_delivery, null, false, component);
  }

  public static FragmentSelectAddressRequestDeliveryBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the call supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAddressRequestDeliveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (FragmentSelectAddressRequestDeliveryBinding)bind(component, view, R.layout.fragment_select_address_request_delivery);
  }
}
