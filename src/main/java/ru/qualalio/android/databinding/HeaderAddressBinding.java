/*
 * Declares the typed view handles for the address header layout and the static entry points that
 * produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.header_address; they differ only in parent, attach flag and binding component. The bind
 * overloads wrap an already inflated view through ViewDataBinding.bind with the same layout id.
 * The constructor only stores what it is given, so which view lands in which field is decided by
 * the subclass that builds the argument list.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.FloatingActionButton;

/**
 * Each public field is final and assigned exactly once in the constructor, so a created binding
 * exposes the same view objects for its whole life.
 */
public abstract class HeaderAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressClear;

  @NonNull
  public final FloatingActionButton call;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout flRetryCalculate;

  @NonNull
  public final Guideline gPrice;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final LinearLayout priceVisibilityContainer;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final FloatingActionButton retryCalculate;

  @NonNull
  public final ProgressWheel retryCalculateProgressWheel;

  public HeaderAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView addressClear, FloatingActionButton call,
      LinearLayout callContainer, Button chooseButton, ConstraintLayout errorContainer,
      TextView errorText, FrameLayout flRetryCalculate, Guideline gPrice, TextView label,
      ImageView markerIcon, TextView price, ConstraintLayout priceContainer,
      LinearLayout priceVisibilityContainer, ProgressWheel progress,
      FloatingActionButton retryCalculate, ProgressWheel retryCalculateProgressWheel) {
    // The parent gets the component, root and observed-field count before any view field is set;
    // the views are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressClear = addressClear;
    this.call = call;
    this.callContainer = callContainer;
    this.chooseButton = chooseButton;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.flRetryCalculate = flRetryCalculate;
    this.gPrice = gPrice;
    this.label = label;
    this.markerIcon = markerIcon;
    this.price = price;
    this.priceContainer = priceContainer;
    this.priceVisibilityContainer = priceVisibilityContainer;
    this.progress = progress;
    this.retryCalculate = retryCalculate;
    this.retryCalculateProgressWheel = retryCalculateProgressWheel;
  }

  @NonNull
  public static HeaderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component routes this call to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static HeaderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<HeaderAddressBinding>inflateInternal(inflater, R.layout.header_address, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Only one two-argument overload exists, so null here goes to the component parameter and the
    // layout is inflated with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static HeaderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it to a container itself.
    return androidx.databinding.ViewDataBinding.<HeaderAddressBinding>inflateInternal(inflater, R.layout.header_address, null, false, component);
  }

  public static HeaderAddressBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HeaderAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.header_address.
    return (HeaderAddressBinding)bind(component, view, R.layout.header_address);
  }
}
