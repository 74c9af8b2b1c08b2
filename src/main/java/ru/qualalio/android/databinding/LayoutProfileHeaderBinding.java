/*
 * Holds typed references for layout_profile_header as public final fields set once in the
 * constructor: three TextViews and two bindings of the same included button layout. Static inflate
 * and bind factories create it from R.layout.layout_profile_header. The non-deprecated overloads
 * forward to the deprecated ones with a null component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class LayoutProfileHeaderBinding extends ViewDataBinding {
  /**
   * action and settings are both ItemProfileHeaderButtonBinding instances of one layout; their
   * views are reached through each binding's own fields.
   */
  @NonNull
  public final ItemProfileHeaderButtonBinding action;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ItemProfileHeaderButtonBinding settings;

  @NonNull
  public final TextView userUniqId;

  /**
   * action comes before settings in the parameter list, and the subclass passes the matching
   * slots; swapping the order in only one place would cross the two bindings.
   */
  public LayoutProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemProfileHeaderButtonBinding action, TextView name, TextView phone,
      ItemProfileHeaderButtonBinding settings, TextView userUniqId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.name = name;
    this.phone = phone;
    this.settings = settings;
    this.userUniqId = userUniqId;
  }

  @NonNull
  public static LayoutProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * No parent and no attachment, through the (LayoutInflater, Object) overload.
   */
  @NonNull
  public static LayoutProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component goes to inflateInternal unchanged and may be null.
    return ViewDataBinding.<LayoutProfileHeaderBinding>inflateInternal(inflater, R.layout.layout_profile_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileHeaderBinding>inflateInternal(inflater, R.layout.layout_profile_header, null, false, component);
  }

  public static LayoutProfileHeaderBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout to this type.
    return (LayoutProfileHeaderBinding)bind(component, view, R.layout.layout_profile_header);
  }
}
