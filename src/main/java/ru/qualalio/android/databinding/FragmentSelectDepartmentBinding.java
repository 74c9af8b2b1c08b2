/*
 * Declares typed handles to the views of the fragment_select_department layout and the static
 * entry points that inflate or attach that layout. Three handles are nested bindings for included
 * layouts rather than plain views. Callers obtain an instance through inflate or bind, which defer
 * to ViewDataBinding with this layout id. The concrete subclass fills every field once through the
 * constructor, and being final they never change afterwards.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.qualalio.android.R;

public abstract class FragmentSelectDepartmentBinding extends ViewDataBinding {
  /**
   * A binding for an included layout, not a View; reach its root view through getRoot().
   */
  @NonNull
  public final ViewChooseButtonBinding chooseView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout dragView;

  /**
   * Also an included binding, so its own child views are fields on it rather than on this class.
   */
  @NonNull
  public final HeaderDepartmentBinding headerDepartment;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ItemOtherDepartmentsBinding otherDepartment;

  @NonNull
  public final LinearLayout sliderHeader;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final View toolbarElevationShadow;

  @NonNull
  public final View viewToolbarBgShadow;

  /**
   * Takes views already located by a subclass, in this fixed argument order; _localFieldCount
   * tells the base class how many observable slots to track.
   */
  public FragmentSelectDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewChooseButtonBinding chooseView, RelativeLayout contentContainer, RelativeLayout dragView,
      HeaderDepartmentBinding headerDepartment, RecyclerView list, FrameLayout mapLayout,
      ItemOtherDepartmentsBinding otherDepartment, LinearLayout sliderHeader,
      SlidingUpPanelLayout slidingUpPanelLayout, View toolbarElevationShadow,
      View viewToolbarBgShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseView = chooseView;
    this.contentContainer = contentContainer;
    this.dragView = dragView;
    this.headerDepartment = headerDepartment;
    this.list = list;
    this.mapLayout = mapLayout;
    this.otherDepartment = otherDepartment;
    this.sliderHeader = sliderHeader;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.toolbarElevationShadow = toolbarElevationShadow;
    this.viewToolbarBgShadow = viewToolbarBgShadow;
  }

  @NonNull
  public static FragmentSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false the parent only
    // supplies layout params and the root is not added to it.
    return ViewDataBinding.<FragmentSelectDepartmentBinding>inflateInternal(inflater, R.layout.fragment_select_department, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, ending in the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment mean the returned root carries no parent-derived layout
    // params until it is added somewhere.
    return ViewDataBinding.<FragmentSelectDepartmentBinding>inflateInternal(inflater, R.layout.fragment_select_department, null, false, component);
  }

  @NonNull
  public static FragmentSelectDepartmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is passed along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDepartmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for the given view; the cast only holds when the view was
    // inflated from fragment_select_department.
    return (FragmentSelectDepartmentBinding)bind(component, view, R.layout.fragment_select_department);
  }
}
