/*
 * Holds typed references to the five views of layout_server_load_error as public final fields set
 * once in the constructor. Static factories inflate R.layout.layout_server_load_error or bind an
 * existing view. The non-deprecated overloads forward to the deprecated ones with a null
 * component, and those end in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.FloatingActionButton;

public abstract class LayoutServerLoadErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView antennaIv;

  /**
   * This is the FloatingActionButton from ru.qualalio.android.helper, not a platform or library
   * class, so its API is whatever that class defines.
   */
  @NonNull
  public final FloatingActionButton buttonRetry;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView text;

  /**
   * Stores the views after the superclass records the component, root and local field count; no
   * lookup happens here.
   */
  public LayoutServerLoadErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView antennaIv, FloatingActionButton buttonRetry,
      ImageView closeIv, ConstraintLayout loadingLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antennaIv = antennaIv;
    this.buttonRetry = buttonRetry;
    this.closeIv = closeIv;
    this.loadingLayout = loadingLayout;
    this.text = text;
  }

  /**
   * With a null root the view gets no parent layout params; attachToRoot true adds it to root at
   * once. The component is null.
   */
  @NonNull
  public static LayoutServerLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * No parent and no attachment: the null literal selects the (LayoutInflater, Object) overload.
   */
  @NonNull
  public static LayoutServerLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutServerLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component goes to inflateInternal unchanged and may be null.
    return ViewDataBinding.<LayoutServerLoadErrorBinding>inflateInternal(inflater, R.layout.layout_server_load_error, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutServerLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutServerLoadErrorBinding>inflateInternal(inflater, R.layout.layout_server_load_error, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with a null component.
   */
  public static LayoutServerLoadErrorBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutServerLoadErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout to this type.
    return (LayoutServerLoadErrorBinding)bind(component, view, R.layout.layout_server_load_error);
  }
}
