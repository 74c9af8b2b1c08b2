/*
 * Typed holder for the four views of the item_department_info_scheduler layout: two plain View
 * elements and two TextViews, exposed as public final fields. Callers obtain an instance through
 * inflate, which creates the layout, or through bind, which wraps an already inflated tree. The
 * forms without a component argument pass DataBindingUtil's default component and delegate to the
 * deprecated overloads that do the work.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemDepartmentInfoSchedulerBinding extends ViewDataBinding {
  @NonNull
  public final View currentDayStatus;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView dayScheduler;

  @NonNull
  public final View divider;

  /**
   * Stores each view exactly once; the base class receives the binding component, the root view
   * and the count of observed fields.
   */
  public ItemDepartmentInfoSchedulerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View currentDayStatus, TextView dayName, TextView dayScheduler,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDayStatus = currentDayStatus;
    this.dayName = dayName;
    this.dayScheduler = dayScheduler;
    this.divider = divider;
  }

  @NonNull
  public static ItemDepartmentInfoSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDepartmentInfoSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_department_info_scheduler under root; whether the new tree is added to root
    // follows attachToRoot.
    return ViewDataBinding.<ItemDepartmentInfoSchedulerBinding>inflateInternal(inflater, R.layout.item_department_info_scheduler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDepartmentInfoSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDepartmentInfoSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no container layout parameters until it is
    // added to one.
    return ViewDataBinding.<ItemDepartmentInfoSchedulerBinding>inflateInternal(inflater, R.layout.item_department_info_scheduler, null, false, component);
  }

  public static ItemDepartmentInfoSchedulerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDepartmentInfoSchedulerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id, so view must come
    // from item_department_info_scheduler.
    return (ItemDepartmentInfoSchedulerBinding)bind(component, view, R.layout.item_department_info_scheduler);
  }
}
