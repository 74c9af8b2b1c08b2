/*
 * Declares typed view handles for the alternative address header layout,
 * R.layout.header_address_rd, and the static ways to obtain them. This variant carries more
 * handles than the plain address header, including chat, new call and redirection controls and a
 * constraint Barrier. Inflation with or without a parent goes through
 * ViewDataBinding.inflateInternal, and wrapping an existing view goes through
 * ViewDataBinding.bind, both keyed by this layout id. Field values come only from the constructor
 * arguments, so a mismatch in the subclass's argument order would silently put the wrong view in a
 * field.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.FloatingActionButton;

/**
 * All 26 handles are final and set once, so callers can cache a binding and read its views at any
 * later point.
 */
public abstract class HeaderAddressRdBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressClear;

  /**
   * A Barrier is a helper that positions other views in a ConstraintLayout; it draws nothing of
   * its own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton call;

  @NonNull
  public final ConstraintLayout callContainer;

  @NonNull
  public final TextView callText;

  @NonNull
  public final ConstraintLayout chatButton;

  @NonNull
  public final ImageView chatButtonIco;

  @NonNull
  public final TextView chatButtonText;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final FloatingActionButton newCallButton;

  @NonNull
  public final ConstraintLayout newCallContainer;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final Button redirectionButton;

  @NonNull
  public final ConstraintLayout redirectionContainer;

  @NonNull
  public final TextView redirectionText;

  @NonNull
  public final FloatingActionButton retryCalculate;

  @NonNull
  public final ProgressWheel retryCalculateProgressWheel;

  @NonNull
  public final TextView textCall;

  public HeaderAddressRdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView addressClear, Barrier barrier, FloatingActionButton call,
      ConstraintLayout callContainer, TextView callText, ConstraintLayout chatButton,
      ImageView chatButtonIco, TextView chatButtonText, Button chooseButton,
      FrameLayout errorContainer, TextView errorText, TextView label, ImageView markerIcon,
      FloatingActionButton newCallButton, ConstraintLayout newCallContainer, TextView next,
      TextView price, ConstraintLayout priceContainer, ProgressWheel progress,
      Button redirectionButton, ConstraintLayout redirectionContainer, TextView redirectionText,
      FloatingActionButton retryCalculate, ProgressWheel retryCalculateProgressWheel,
      TextView textCall) {
    // The parent constructor must run first; the 26 views are then assigned in the same order as
    // their parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressClear = addressClear;
    this.barrier = barrier;
    this.call = call;
    this.callContainer = callContainer;
    this.callText = callText;
    this.chatButton = chatButton;
    this.chatButtonIco = chatButtonIco;
    this.chatButtonText = chatButtonText;
    this.chooseButton = chooseButton;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.label = label;
    this.markerIcon = markerIcon;
    this.newCallButton = newCallButton;
    this.newCallContainer = newCallContainer;
    this.next = next;
    this.price = price;
    this.priceContainer = priceContainer;
    this.progress = progress;
    this.redirectionButton = redirectionButton;
    this.redirectionContainer = redirectionContainer;
    this.redirectionText = redirectionText;
    this.retryCalculate = retryCalculate;
    this.retryCalculateProgressWheel = retryCalculateProgressWheel;
    this.textCall = textCall;
  }

  @NonNull
  public static HeaderAddressRdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds a null component and delegates, so both parent-taking overloads share one inflation
    // path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static HeaderAddressRdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters, as with LayoutInflater.
    return androidx.databinding.ViewDataBinding.<HeaderAddressRdBinding>inflateInternal(inflater, R.layout.header_address_rd, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAddressRdBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument component overload, giving inflation with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static HeaderAddressRdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The binding returned here has a detached root view that the caller must place in its own
    // container.
    return androidx.databinding.ViewDataBinding.<HeaderAddressRdBinding>inflateInternal(inflater, R.layout.header_address_rd, null, false, component);
  }

  public static HeaderAddressRdBinding bind(@NonNull View view) {
    // A null component is passed on, so ViewDataBinding.bind uses its default component.
    return bind(view, null);
  }

  @Deprecated
  public static HeaderAddressRdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.header_address_rd; binding a view from
    // another layout would not give this type.
    return (HeaderAddressRdBinding)bind(component, view, R.layout.header_address_rd);
  }
}
