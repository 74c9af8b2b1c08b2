/*
 * Exposes the four views of R.layout.poll_scale_view as public final fields: a title, min and max
 * scale labels, and a RecyclerView of scale items. It also provides static factories that produce
 * the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and bind wraps an existing view. The shorter forms pass a null component to the deprecated ones.
 * A concrete subclass supplies the views through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class PollScaleViewBinding extends ViewDataBinding {
  public final TextView maxScaleText;

  public final TextView minScaleText;

  public final TextView pollScaleViewTitle;

  public final RecyclerView scaleItemList;

  /**
   * Views arrive already looked up. Three share the type TextView, so a caller that passes them in
   * another order would compile yet swap the max, min and title labels.
   */
  public PollScaleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView maxScaleText, TextView minScaleText,
      TextView pollScaleViewTitle, RecyclerView scaleItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxScaleText = maxScaleText;
    this.minScaleText = minScaleText;
    this.pollScaleViewTitle = pollScaleViewTitle;
    this.scaleItemList = scaleItemList;
  }

  public static PollScaleViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollScaleViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PollScaleViewBinding>inflateInternal(inflater, R.layout.poll_scale_view, root, attachToRoot, component);
  }

  /**
   * Passes null as parent, so the layout is inflated detached and its root gets no layout params
   * from a parent.
   */
  public static PollScaleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollScaleViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PollScaleViewBinding>inflateInternal(inflater, R.layout.poll_scale_view, null, false, component);
  }

  public static PollScaleViewBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollScaleViewBinding bind(View view, Object component) {
    // The layout id selects which binding is built for view, and the cast narrows the result to
    // this type.
    return (PollScaleViewBinding)ViewDataBinding.bind(component, view, R.layout.poll_scale_view);
  }
}
