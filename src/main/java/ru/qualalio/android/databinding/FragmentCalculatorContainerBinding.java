/*
 * Exposes the fragment_calculator_container layout as two typed members: a FrameLayout named
 * container and the nested binding of an included progress layout. The inflate and bind overloads
 * without a component take the default from DataBindingUtil. They forward to the overloads that
 * pass R.layout.fragment_calculator_container to the ViewDataBinding base.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentCalculatorContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * An included layout appears as its own binding object rather than a view. Its views are reached
   * through progressView's fields, and its root through getRoot().
   */
  @NonNull
  public final PartCalculatorProgressBinding progressView;

  /**
   * The concrete class passes 1 here, reserving one observable slot so the included binding can be
   * watched.
   */
  public FragmentCalculatorContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, PartCalculatorProgressBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressView = progressView;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  @NonNull
  public static FragmentCalculatorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalculatorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalculatorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads end in inflateInternal with this layout id.
    return ViewDataBinding.<FragmentCalculatorContainerBinding>inflateInternal(inflater, R.layout.fragment_calculator_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCalculatorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalculatorContainerBinding>inflateInternal(inflater, R.layout.fragment_calculator_container, null, false, component);
  }

  /**
   * Attaches to an existing tree using the default component.
   */
  public static FragmentCalculatorContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalculatorContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree from fragment_calculator_container.
    return (FragmentCalculatorContainerBinding)bind(component, view, R.layout.fragment_calculator_container);
  }
}
