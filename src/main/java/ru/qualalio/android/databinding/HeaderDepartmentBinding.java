/*
 * Declares typed view handles for the department header layout and static factories that inflate
 * or wrap it. The inflate overloads differ in parent, attach flag and component, and all reach
 * ViewDataBinding.inflateInternal with R.layout.header_department. The bind overloads cast the
 * result of ViewDataBinding.bind for the same id. The constructor stores the seven views exactly
 * as given.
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
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class HeaderDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout clickableView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView warehouse;

  public HeaderDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, LinearLayout clickableView, View divider, ImageView icon,
      LinearLayout infoContainer, TextView phone, TextView warehouse) {
    // Calls the parent first, then assigns the seven views in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.clickableView = clickableView;
    this.divider = divider;
    this.icon = icon;
    this.infoContainer = infoContainer;
    this.phone = phone;
    this.warehouse = warehouse;
  }

  @NonNull
  public static HeaderDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static HeaderDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<HeaderDepartmentBinding>inflateInternal(inflater, R.layout.header_department, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The lone two-argument overload takes the component, so null gives inflation with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static HeaderDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is neither given a parent nor attached, so the caller must add it.
    return androidx.databinding.ViewDataBinding.<HeaderDepartmentBinding>inflateInternal(inflater, R.layout.header_department, null, false, component);
  }

  public static HeaderDepartmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HeaderDepartmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from R.layout.header_department, since the result is cast to
    // this type.
    return (HeaderDepartmentBinding)bind(component, view, R.layout.header_department);
  }
}
