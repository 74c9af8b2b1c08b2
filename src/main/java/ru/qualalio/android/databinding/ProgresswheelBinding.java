/*
 * Wraps R.layout.progresswheel, exposing its ProgressWheel from the materialish progress library
 * as the loading field. All the inflate and bind overloads end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id. The shorter ones pass a null component. A subclass
 * supplies the wheel through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

public abstract class ProgresswheelBinding extends ViewDataBinding {
  public final ProgressWheel loading;

  /**
   * loading arrives already found in the inflated tree; this class only keeps the reference.
   */
  public ProgresswheelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressWheel loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  public static ProgresswheelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ProgresswheelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProgresswheelBinding>inflateInternal(inflater, R.layout.progresswheel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  public static ProgresswheelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ProgresswheelBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ProgresswheelBinding>inflateInternal(inflater, R.layout.progresswheel, null, false, component);
  }

  public static ProgresswheelBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ProgresswheelBinding bind(View view, Object component) {
    return (ProgresswheelBinding)ViewDataBinding.bind(component, view, R.layout.progresswheel);
  }
}
