/*
 * Abstract data-binding class for the activity_counter_agent layout. It exposes ten views: an app
 * bar with its container, a toolbar row with a back button, a title, a search field and search
 * button, a content container, and a loading layout with a ProgressWheel. The inflate and bind
 * overloads route to ViewDataBinding's inflateInternal or bind with this layout id, substituting a
 * null component when none is given. A concrete subclass locates the views and passes them to the
 * constructor in the parameter order below.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

public abstract class ActivityCounterAgentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout appbarLayoutContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout counterAgentContainer;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * The spinner comes from the materialish-progress library's ProgressWheel, not a platform
   * ProgressBar, so code that drives it must use that class's API.
   */
  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searchViewButton;

  /**
   * Declared as a LinearLayout in this layout, not a Toolbar widget, so it cannot be passed where
   * a Toolbar is expected.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The ten views are stored in the order
   * given, so a subclass must pass them in exactly this parameter order.
   */
  public ActivityCounterAgentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, FrameLayout appbarLayoutContainer,
      ImageView backButton, FrameLayout counterAgentContainer, FrameLayout loadingLayout,
      ProgressWheel progress, EditText searchView, ImageView searchViewButton, LinearLayout toolbar,
      TextView toolbarTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.backButton = backButton;
    this.counterAgentContainer = counterAgentContainer;
    this.loadingLayout = loadingLayout;
    this.progress = progress;
    this.searchView = searchView;
    this.searchViewButton = searchViewButton;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @NonNull
  public static ActivityCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCounterAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the (inflater, component) overload
    // with null.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_counter_agent and returns the binding typed as this class.
    return ViewDataBinding.<ActivityCounterAgentBinding>inflateInternal(inflater, R.layout.activity_counter_agent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with the parent fixed to null and attachToRoot false.
    return ViewDataBinding.<ActivityCounterAgentBinding>inflateInternal(inflater, R.layout.activity_counter_agent, null, false, component);
  }

  public static ActivityCounterAgentBinding bind(@NonNull View view) {
    // Uses the null-component overload.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCounterAgentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind for activity_counter_agent is cast to this class.
    return (ActivityCounterAgentBinding)bind(component, view, R.layout.activity_counter_agent);
  }
}
