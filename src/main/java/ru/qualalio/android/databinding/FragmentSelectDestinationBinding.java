/*
 * Declares typed handles to the thirteen views of the fragment_select_destination layout and the
 * static entry points that inflate it or attach to an existing view. All handles are plain views;
 * one is typed as the app's ClickDrawablesEditText so callers reach its own API without a cast.
 * Instances come from inflate or bind, which defer to ViewDataBinding with this layout id. A
 * subclass supplies every field once through the constructor, after which the final fields stay
 * fixed.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;
import ru.qualalio.android.view.ClickDrawablesEditText;

public abstract class FragmentSelectDestinationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout appbarLayoutContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearQuery;

  /**
   * Unlike the other fragment bindings, this container is not the layout root; the subclass finds
   * it by id and holds the root separately.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Typed as the app's own EditText subclass rather than a plain widget.
   */
  @NonNull
  public final ClickDrawablesEditText fragmentSelectDestinationSearchEt;

  @NonNull
  public final ImageView ivNearby;

  @NonNull
  public final LinearLayout layoutShowAddressOnMap;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarBackground;

  @NonNull
  public final RecyclerView recentAddresses;

  @NonNull
  public final TextView stub;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Receives views already located by a subclass, in this exact argument order; _localFieldCount
   * sets how many observable slots the base class tracks.
   */
  public FragmentSelectDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, FrameLayout appbarLayoutContainer,
      ImageView backButton, ImageView clearQuery, RelativeLayout contentContainer,
      ClickDrawablesEditText fragmentSelectDestinationSearchEt, ImageView ivNearby,
      LinearLayout layoutShowAddressOnMap, ProgressBar progressBar,
      FrameLayout progressBarBackground, RecyclerView recentAddresses, TextView stub,
      LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.backButton = backButton;
    this.clearQuery = clearQuery;
    this.contentContainer = contentContainer;
    this.fragmentSelectDestinationSearchEt = fragmentSelectDestinationSearchEt;
    this.ivNearby = ivNearby;
    this.layoutShowAddressOnMap = layoutShowAddressOnMap;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.recentAddresses = recentAddresses;
    this.stub = stub;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSelectDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with the app-wide default component, null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_destination and returns its binding; when attachToRoot is false the
    // parent only provides layout params.
    return ViewDataBinding.<FragmentSelectDestinationBinding>inflateInternal(inflater, R.layout.fragment_select_destination, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root has no parent-derived layout params until added to
    // a view group.
    return ViewDataBinding.<FragmentSelectDestinationBinding>inflateInternal(inflater, R.layout.fragment_select_destination, null, false, component);
  }

  @NonNull
  public static FragmentSelectDestinationBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDestinationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for the view; the cast only succeeds for a view inflated from
    // fragment_select_destination.
    return (FragmentSelectDestinationBinding)bind(component, view, R.layout.fragment_select_destination);
  }
}
