/*
 * Declares typed handles to the three views of the fragment_select_other_department layout and the
 * static entry points that inflate it or attach to an existing view. Instances come from inflate
 * or bind, which pass this layout id to ViewDataBinding. A subclass supplies every field once
 * through the constructor, after which the final fields stay fixed.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentSelectOtherDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final View abShadow;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * Views arrive in this fixed order from a subclass; _localFieldCount sets how many observable
   * slots the base class tracks.
   */
  public FragmentSelectOtherDepartmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View abShadow, RelativeLayout contentContainer, FrameLayout mapLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abShadow = abShadow;
    this.contentContainer = contentContainer;
    this.mapLayout = mapLayout;
  }

  @NonNull
  public static FragmentSelectOtherDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectOtherDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_other_department; with attachToRoot false the parent only provides
    // layout params.
    return ViewDataBinding.<FragmentSelectOtherDepartmentBinding>inflateInternal(inflater, R.layout.fragment_select_other_department, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectOtherDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectOtherDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no parent-derived layout params until added.
    return ViewDataBinding.<FragmentSelectOtherDepartmentBinding>inflateInternal(inflater, R.layout.fragment_select_other_department, null, false, component);
  }

  @NonNull
  public static FragmentSelectOtherDepartmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectOtherDepartmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds for a view inflated from fragment_select_other_department.
    return (FragmentSelectOtherDepartmentBinding)bind(component, view, R.layout.fragment_select_other_department);
  }
}
