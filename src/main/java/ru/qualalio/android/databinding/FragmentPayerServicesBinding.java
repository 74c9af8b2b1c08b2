/*
 * Holds typed references to the views of the fragment_payer_services layout and offers static
 * factories that produce a binding either by inflating that layout or by attaching to a view that
 * is already inflated. Every factory passes R.layout.fragment_payer_services to the
 * ViewDataBinding helpers bind or inflateInternal, and a concrete subclass finds the views and
 * hands them to the constructor. The fields are final and set once, so each one points at the same
 * view for the whole life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class FragmentPayerServicesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout appbarLayoutContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final TextView toolbarNextButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each view it is given, unchanged. Several parameters share a type (two FrameLayouts,
   * two TextViews), so a caller that swaps two arguments still compiles but leaves fields pointing
   * at the wrong views. The parameter order must therefore match the order the subclass passes
   * them in.
   */
  public FragmentPayerServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ConstraintLayout appbarLayoutContainer, ImageView backButton,
      FrameLayout container, FrameLayout content, RecyclerView servicesList,
      TextView toolbarNextButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.backButton = backButton;
    this.container = container;
    this.content = content;
    this.servicesList = servicesList;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Supplies the default binding component so callers need not pass one. The view is expected to
   * be the root of a fragment_payer_services layout.
   */
  public static FragmentPayerServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentPayerServicesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passing this layout's id to bind picks the binding class for this layout, and the result is
    // cast to this type.
    return (FragmentPayerServicesBinding)bind(bindingComponent, view, R.layout.fragment_payer_services);
  }

  @NonNull
  public static FragmentPayerServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. The attachToRoot flag
    // decides whether the new tree is added to root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPayerServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPayerServicesBinding)inflateInternal(inflater, R.layout.fragment_payer_services, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPayerServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form is used where the caller attaches the view itself, as a fragment
    // usually does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPayerServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false means the inflated view is attached nowhere and has no
    // parent to resolve its layout params against.
    return (FragmentPayerServicesBinding)inflateInternal(inflater, R.layout.fragment_payer_services, null, false, bindingComponent);
  }
}
