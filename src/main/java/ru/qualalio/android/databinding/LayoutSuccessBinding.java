/*
 * Declares typed references to the success layout's views, plus static entry points that create a
 * binding for it. Each overload without a component fetches DataBindingUtil's default component
 * and forwards to the matching deprecated overload. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_success. A subclass passes the
 * looked-up views through the constructor, and they stay fixed for the binding's lifetime.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout hintInfoContainer;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final ImageView toolbarBackButton;

  /**
   * Each view argument is stored once in a final field; _localFieldCount goes to ViewDataBinding
   * unchanged and sets how many observable fields the binding tracks.
   */
  public LayoutSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, LinearLayout firstStep, TextView firstStepText,
      LinearLayout headerContainer, LinearLayout hintInfoContainer, ImageView imageSuccess,
      LinearLayout layoutInfo, TextView successTitle, ImageView toolbarBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstStep = firstStep;
    this.firstStepText = firstStepText;
    this.headerContainer = headerContainer;
    this.hintInfoContainer = hintInfoContainer;
    this.imageSuccess = imageSuccess;
    this.layoutInfo = layoutInfo;
    this.successTitle = successTitle;
    this.toolbarBackButton = toolbarBackButton;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the new tree's top view.
   */
  @NonNull
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is detached and its top view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from layout_success instead of inflating a new tree.
   */
  public static LayoutSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSuccessBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.layout_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSuccessBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.layout_success, null, false, component);
  }

  /**
   * The cast holds only if the layout id resolves to a LayoutSuccessBinding, which ties this
   * method to R.layout.layout_success.
   */
  @Deprecated
  public static LayoutSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSuccessBinding)bind(component, view, ru.qualalio.android.R.layout.layout_success);
  }
}
