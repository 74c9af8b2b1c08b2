/*
 * Holds direct references to the identified views of the department-info layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with the layout resource fixed, so callers never pass a layout id.
 * The concrete subclass supplies all views through the constructor, which stores them in final
 * fields, so the references cannot change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * Callers may use every public field without a null check once a binding exists, because the
 * fields are final and marked non-null.
 */
public abstract class ActivityDepartmentInfoReworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptance;

  @NonNull
  public final TextView cargoLimitation;

  @NonNull
  public final ImageView cargoLimitationArrow;

  @NonNull
  public final LinearLayout cargoLimitationContainer;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast; the two dividers and spaceWorkTimeScheduler are typed the same way.
   */
  @NonNull
  public final View cargoLimitationSpace;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView departmentAddress;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final TextView descCall;

  @NonNull
  public final TextView descDirection;

  @NonNull
  public final TextView descMessage;

  @NonNull
  public final View dividerTransportType1;

  @NonNull
  public final View dividerTransportType2;

  @NonNull
  public final TextView gives;

  @NonNull
  public final ImageView iconCall;

  @NonNull
  public final ImageView iconDirection;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View spaceWorkTimeScheduler;

  @NonNull
  public final TextView transportType;

  @NonNull
  public final TextView transportTypeAuto;

  @NonNull
  public final ImageView transportTypeAutoAcceptanceStatus;

  @NonNull
  public final ImageView transportTypeAutoGivesStatus;

  @NonNull
  public final TextView transportTypeAvia;

  @NonNull
  public final ImageView transportTypeAviaAcceptanceStatus;

  @NonNull
  public final ImageView transportTypeAviaGivesStatus;

  @NonNull
  public final TextView workTimeDiff;

  @NonNull
  public final LinearLayout workTimeScheduler;

  @NonNull
  public final TextView workTimeStatus;

  /**
   * Views arrive in the same order as the fields are declared, not in layout order.
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding; the shown subclass passes 0.
   */
  public ActivityDepartmentInfoReworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView acceptance, TextView cargoLimitation,
      ImageView cargoLimitationArrow, LinearLayout cargoLimitationContainer,
      View cargoLimitationSpace, ImageView close, TextView departmentAddress,
      TextView departmentName, TextView descCall, TextView descDirection, TextView descMessage,
      View dividerTransportType1, View dividerTransportType2, TextView gives, ImageView iconCall,
      ImageView iconDirection, ImageView iconMessage, NestedScrollView scrollView,
      View spaceWorkTimeScheduler, TextView transportType, TextView transportTypeAuto,
      ImageView transportTypeAutoAcceptanceStatus, ImageView transportTypeAutoGivesStatus,
      TextView transportTypeAvia, ImageView transportTypeAviaAcceptanceStatus,
      ImageView transportTypeAviaGivesStatus, TextView workTimeDiff, LinearLayout workTimeScheduler,
      TextView workTimeStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptance = acceptance;
    this.cargoLimitation = cargoLimitation;
    this.cargoLimitationArrow = cargoLimitationArrow;
    this.cargoLimitationContainer = cargoLimitationContainer;
    this.cargoLimitationSpace = cargoLimitationSpace;
    this.close = close;
    this.departmentAddress = departmentAddress;
    this.departmentName = departmentName;
    this.descCall = descCall;
    this.descDirection = descDirection;
    this.descMessage = descMessage;
    this.dividerTransportType1 = dividerTransportType1;
    this.dividerTransportType2 = dividerTransportType2;
    this.gives = gives;
    this.iconCall = iconCall;
    this.iconDirection = iconDirection;
    this.iconMessage = iconMessage;
    this.scrollView = scrollView;
    this.spaceWorkTimeScheduler = spaceWorkTimeScheduler;
    this.transportType = transportType;
    this.transportTypeAuto = transportTypeAuto;
    this.transportTypeAutoAcceptanceStatus = transportTypeAutoAcceptanceStatus;
    this.transportTypeAutoGivesStatus = transportTypeAutoGivesStatus;
    this.transportTypeAvia = transportTypeAvia;
    this.transportTypeAviaAcceptanceStatus = transportTypeAviaAcceptanceStatus;
    this.transportTypeAviaGivesStatus = transportTypeAviaGivesStatus;
    this.workTimeDiff = workTimeDiff;
    this.workTimeScheduler = workTimeScheduler;
    this.workTimeStatus = workTimeStatus;
  }

  /**
   * Delegates with a null component, so the result matches the deprecated four-argument form; when
   * attachToRoot is true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityDepartmentInfoReworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to inflate(LayoutInflater, Object), the only two-parameter overload, so null becomes
   * the component and the layout is inflated with no parent and is not attached.
   */
  @NonNull
  public static ActivityDepartmentInfoReworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDepartmentInfoReworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The department-info layout resource is fixed here; the caller chooses only the parent,
    // whether to attach, and the component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_department_info_rework, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false, so the tree is never
   * attached to a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityDepartmentInfoReworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_department_info_rework, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, passing a null component to the deprecated
   * overload.
   */
  @NonNull
  public static ActivityDepartmentInfoReworkBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDepartmentInfoReworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, since the layout id is what
    // selects the binding type.
    return (ActivityDepartmentInfoReworkBinding)bind(component, view, R.layout.activity_department_info_rework);
  }
}
