/*
 * Holds typed, non-null references to fourteen views of fragment_select_department_address. These
 * include an app bar with back and clear buttons, a text field used for search, a map frame, a
 * progress bar and two DeliverOptionView choices. Static inflate and bind methods hand
 * R.layout.fragment_select_department_address to ViewDataBinding and use the default binding
 * component when the caller gives none. The constructor assigns each argument to its final field
 * without lookup, so each field is only as right as the view passed in its position.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DeliverOptionView;

public abstract class FragmentSelectDepartmentAddressBinding extends ViewDataBinding {
  /**
   * Custom view from ru.qualalio.android.view, typed here so callers can reach its own methods
   * without casting.
   */
  @NonNull
  public final DeliverOptionView addressOption;

  /**
   * This is the Material AppBarLayout, held next to the FrameLayout field appbarLayoutContainer;
   * each refers to its own view.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout appbarLayoutContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearQuery;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * It has the same type as addressOption, so the two differ only in which view of the layout each
   * refers to.
   */
  @NonNull
  public final DeliverOptionView departmentOption;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a TextView, not a search widget, so any query handling must be wired through TextView
   * listeners.
   */
  @NonNull
  public final TextView searchView;

  @NonNull
  public final FrameLayout shadowView;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Parameters follow the alphabetical order of the field names. addressOption and
   * departmentOption share a type, so swapping them compiles and silently exchanges the two
   * options.
   */
  public FragmentSelectDepartmentAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeliverOptionView addressOption, AppBarLayout appbarLayout,
      FrameLayout appbarLayoutContainer, ImageView backButton, ImageView clearQuery,
      RelativeLayout contentContainer, DeliverOptionView departmentOption, View divider,
      LinearLayout dragView, FrameLayout mapFrame, ProgressBar progressBar, TextView searchView,
      FrameLayout shadowView, LinearLayout toolbar) {
    // _localFieldCount is handed to the base class, which sizes its observed-field slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressOption = addressOption;
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.backButton = backButton;
    this.clearQuery = clearQuery;
    this.contentContainer = contentContainer;
    this.departmentOption = departmentOption;
    this.divider = divider;
    this.dragView = dragView;
    this.mapFrame = mapFrame;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSelectDepartmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false a non-null root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectDepartmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers with the default component to the overload that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectDepartmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentSelectDepartmentAddressBinding>inflateInternal(inflater, R.layout.fragment_select_department_address, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectDepartmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentSelectDepartmentAddressBinding>inflateInternal(inflater, R.layout.fragment_select_department_address, null, false, component);
  }

  public static FragmentSelectDepartmentAddressBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the default component is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectDepartmentAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the result is cast
    // to this type.
    return (FragmentSelectDepartmentAddressBinding)bind(component, view, R.layout.fragment_select_department_address);
  }
}
