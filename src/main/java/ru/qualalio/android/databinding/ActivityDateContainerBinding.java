/*
 * Holds typed references to the five views of the date-container layout, inflated from
 * R.layout.activity_date_container. A subclass supplies the views through the constructor, and
 * they are stored as public final fields. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for this layout ID. Where no component
 * is given, they pass null.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ActivityDateContainerBinding extends ViewDataBinding {
  public final FrameLayout container;

  /**
   * Despite its name, this field is a ConstraintLayout inside the layout, not the top-level view
   * of the binding.
   */
  public final ConstraintLayout root;

  public final Toolbar toolbar;

  public final ImageView toolbarBackButton;

  public final TextView toolbarTitle;

  /**
   * Each argument is stored in the field of the same name. A subclass must pass the views in this
   * parameter order.
   */
  public ActivityDateContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout root, Toolbar toolbar, ImageView toolbarBackButton,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
  }

  public static ActivityDateContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes a null component. The tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityDateContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityDateContainerBinding>inflateInternal(inflater, R.layout.activity_date_container, root, attachToRoot, component);
  }

  public static ActivityDateContainerBinding inflate(LayoutInflater inflater) {
    // The null resolves to the (LayoutInflater, Object) overload, which inflates with no parent
    // and no attach.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityDateContainerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityDateContainerBinding>inflateInternal(inflater, R.layout.activity_date_container, null, false, component);
  }

  public static ActivityDateContainerBinding bind(View view) {
    // The null resolves to bind(View, Object), so no component is used.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDateContainerBinding bind(View view, Object component) {
    // The view must come from this same layout for the cast to hold.
    return (ActivityDateContainerBinding)bind(component, view, R.layout.activity_date_container);
  }
}
