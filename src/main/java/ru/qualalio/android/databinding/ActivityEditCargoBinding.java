/*
 * Holds the seven identified views of the edit-cargo layout: a toolbar with back, title and next
 * views, plus a content container, tabs and a pager. Static factories either inflate the layout
 * through ViewDataBinding.inflateInternal or wrap an inflated view through ViewDataBinding.bind,
 * always with the same layout id. The subclass sets the final fields once, in the constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.qualalio.android.R;

public abstract class ActivityEditCargoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final TextView toolbarNextButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views arrive in field declaration order; the shown subclass passes 0 for _localFieldCount,
   * since no observable fields are tracked.
   */
  public ActivityEditCargoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, ViewPager pager, TabLayout tabs, Toolbar toolbar,
      ImageView toolbarBackButton, TextView toolbarNextButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarNextButton = toolbarNextButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityEditCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component; when attachToRoot is true the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityEditCargoBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(LayoutInflater, Object), the only two-parameter overload, so the layout
    // is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityEditCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_cargo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_cargo, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, passing a null component.
   */
  public static ActivityEditCargoBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityEditCargoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the edit-cargo layout.
    return (ActivityEditCargoBinding)bind(component, view, R.layout.activity_edit_cargo);
  }
}
