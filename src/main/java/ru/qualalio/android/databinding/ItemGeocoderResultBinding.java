/*
 * Typed holder for the item_geocoder_result layout. It exposes the district and name TextViews,
 * the divider View and the imageDepartmentCity ImageView as public final fields. inflate builds
 * the layout, and bind wraps a tree already built from it. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work.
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

public abstract class ItemGeocoderResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView district;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageDepartmentCity;

  @NonNull
  public final TextView name;

  /**
   * Each of the four views is assigned once to its final field; the base class receives the
   * component, the root and the observed-field count.
   */
  public ItemGeocoderResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView district, View divider, ImageView imageDepartmentCity, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.district = district;
    this.divider = divider;
    this.imageDepartmentCity = imageDepartmentCity;
    this.name = name;
  }

  @NonNull
  public static ItemGeocoderResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGeocoderResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ItemGeocoderResultBinding>inflateInternal(inflater, R.layout.item_geocoder_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGeocoderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGeocoderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root must later be added to a container.
    return ViewDataBinding.<ItemGeocoderResultBinding>inflateInternal(inflater, R.layout.item_geocoder_result, null, false, component);
  }

  public static ItemGeocoderResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGeocoderResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for item_geocoder_result, so view must come from that layout.
    return (ItemGeocoderResultBinding)bind(component, view, R.layout.item_geocoder_result);
  }
}
