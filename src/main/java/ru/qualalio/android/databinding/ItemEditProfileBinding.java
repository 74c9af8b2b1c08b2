/*
 * Typed holder for the item_edit_profile layout, exposing its icon ImageView and title TextView as
 * public final fields. Instances come from inflate, which builds the layout, or from bind, which
 * attaches to an existing tree. The overloads without a component use DataBindingUtil's default
 * one and delegate to the deprecated overloads.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Both views are assigned once; the base class receives the component, the root and the
   * observed-field count.
   */
  public ItemEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_edit_profile with root's layout parameters and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemEditProfileBinding>inflateInternal(inflater, R.layout.item_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the result to a container.
    return ViewDataBinding.<ItemEditProfileBinding>inflateInternal(inflater, R.layout.item_edit_profile, null, false, component);
  }

  public static ItemEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_edit_profile.
    return (ItemEditProfileBinding)bind(component, view, R.layout.item_edit_profile);
  }
}
