/*
 * Holds typed references to the views of the counterpart-list layout, which is inflated from
 * R.layout.activity_counterpart_list. A subclass constructor passes the views in, and each one is
 * stored in a public final field. Every static factory ends in one of two calls into
 * ViewDataBinding. inflateInternal creates a new view tree, while bind attaches to a view that is
 * already inflated. The overloads without a component argument pass null for the component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

/**
 * All view fields are final, so they are fixed once the subclass constructor returns.
 */
public abstract class ActivityCounterpartListBinding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  public final FrameLayout appbarLayoutContainer;

  public final ImageView backButton;

  /**
   * A RecyclerView in this layout, so the list rows are supplied through an adapter rather than
   * added as child views.
   */
  public final RecyclerView counterAgentContainer;

  public final FrameLayout loadingLayout;

  /**
   * A container that the counter-agent layout's binding does not have. In the matching subclass it
   * comes from its own slot, 9.
   */
  public final FrameLayout newAgentContainer;

  public final ProgressWheel progress;

  public final EditText searchView;

  public final ImageView searchViewButton;

  public final LinearLayout toolbar;

  public final TextView toolbarTitleTextView;

  /**
   * The parameters follow the declared field order, not the order of the layout's view slots. A
   * subclass must pass each view in this order, or views end up in the wrong fields.
   */
  public ActivityCounterpartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, FrameLayout appbarLayoutContainer, ImageView backButton,
      RecyclerView counterAgentContainer, FrameLayout loadingLayout, FrameLayout newAgentContainer,
      ProgressWheel progress, EditText searchView, ImageView searchViewButton,
      LinearLayout toolbar, TextView toolbarTitleTextView) {
    // _localFieldCount tells the base class how many observed fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.backButton = backButton;
    this.counterAgentContainer = counterAgentContainer;
    this.loadingLayout = loadingLayout;
    this.newAgentContainer = newAgentContainer;
    this.progress = progress;
    this.searchView = searchView;
    this.searchViewButton = searchViewButton;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  /**
   * The result goes through the four-argument overload with a null component. attachToRoot has its
   * LayoutInflater meaning: when it is true, the new tree is added to root.
   */
  public static ActivityCounterpartListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityCounterpartListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout ID fixes which layout is inflated. Changing it to another layout's ID would break
    // the casts in the subclass.
    return ViewDataBinding.<ActivityCounterpartListBinding>inflateInternal(inflater, R.layout.activity_counterpart_list, root, attachToRoot, component);
  }

  /**
   * The null here resolves to the (LayoutInflater, Object) overload, so the tree is inflated with
   * no parent and is not attached.
   */
  public static ActivityCounterpartListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCounterpartListBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a free-standing view tree for the caller to
    // place.
    return ViewDataBinding.<ActivityCounterpartListBinding>inflateInternal(inflater, R.layout.activity_counterpart_list, null, false, component);
  }

  /**
   * The null here resolves to bind(View, Object), so no component is used.
   */
  public static ActivityCounterpartListBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCounterpartListBinding bind(View view, Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The view passed in
    // must have been inflated from this same layout.
    return (ActivityCounterpartListBinding)bind(component, view, R.layout.activity_counterpart_list);
  }
}
