/*
 * Exposes the loading layout's one progress wheel and the static factories for its binding. The
 * overloads without a component supply DataBindingUtil's default component to the deprecated ones.
 * The deprecated ones inflate or bind R.layout.loading_view through ViewDataBinding. The
 * constructor receives the wheel from a subclass and stores it in a final field.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class LoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWheel loadingLoadingPw;

  /**
   * _localFieldCount is forwarded untouched; the wheel reference cannot be replaced after
   * construction.
   */
  public LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressWheel loadingLoadingPw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLoadingPw = loadingLoadingPw;
  }

  /**
   * attachToRoot decides whether the new tree joins root or only borrows its layout parameters.
   */
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses an existing view tree built from loading_view rather than inflating one.
   */
  public static LoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.loading_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, ru.qualalio.android.R.layout.loading_view, null, false, component);
  }

  @Deprecated
  public static LoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a LoadingViewBinding.
    return (LoadingViewBinding)bind(component, view, ru.qualalio.android.R.layout.loading_view);
  }
}
