/*
 * Gives typed references to the views of the
 * fragment_individual_entrepreneur_counter_agent_container layout. These are an app bar holding a
 * toolbar with a back button, a search field and two menu controls, plus a FrameLayout named
 * counterAgentContainer. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, while bind wraps a view that is already inflated. A concrete
 * subclass resolves the views and passes them once to the constructor, which stores them in final
 * fields.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class FragmentIndividualEntrepreneurCounterAgentContainerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout appbarLayoutContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout counterAgentContainer;

  @NonNull
  public final ImageView menuToolarButton;

  @NonNull
  public final TextView menuToolbarContinue;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Stores each view that the subclass has resolved. _localFieldCount is forwarded to
   * ViewDataBinding, and the subclass in this document passes 0.
   */
  public FragmentIndividualEntrepreneurCounterAgentContainerBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppBarLayout appbarLayout,
      FrameLayout appbarLayoutContainer, ImageView backButton, FrameLayout counterAgentContainer,
      ImageView menuToolarButton, TextView menuToolbarContinue, EditText searchView,
      LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.backButton = backButton;
    this.counterAgentContainer = counterAgentContainer;
    this.menuToolarButton = menuToolarButton;
    this.menuToolbarContinue = menuToolbarContinue;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  /**
   * Delegates with a null component. When attachToRoot is false, root only supplies layout
   * parameters and the caller must attach the returned view itself.
   */
  @NonNull
  public static FragmentIndividualEntrepreneurCounterAgentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates this layout's resource id through inflateInternal with the given component, which may
   * be null.
   */
  @NonNull
  @Deprecated
  public static FragmentIndividualEntrepreneurCounterAgentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndividualEntrepreneurCounterAgentContainerBinding>inflateInternal(inflater, R.layout.fragment_individual_entrepreneur_counter_agent_container, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached.
   */
  @NonNull
  public static FragmentIndividualEntrepreneurCounterAgentContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentIndividualEntrepreneurCounterAgentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndividualEntrepreneurCounterAgentContainerBinding>inflateInternal(inflater, R.layout.fragment_individual_entrepreneur_counter_agent_container, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one, passing a null
   * component.
   */
  public static FragmentIndividualEntrepreneurCounterAgentContainerBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Fetches the binding for view under this layout id through ViewDataBinding.bind and casts it. A
   * view from any other layout makes the cast fail.
   */
  @Deprecated
  public static FragmentIndividualEntrepreneurCounterAgentContainerBinding bind(
      @NonNull View view, @Nullable Object component) {
    return (FragmentIndividualEntrepreneurCounterAgentContainerBinding)bind(component, view, R.layout.fragment_individual_entrepreneur_counter_agent_container);
  }
}
