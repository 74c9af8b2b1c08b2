/*
 * Abstract holder for the eight views of the fragment_search_address layout, plus static
 * factories. The inflate overloads all route to inflateInternal with that layout id, differing
 * only in parent, attachToRoot and component, which defaults to null. The bind overloads wrap an
 * existing tree instead. The library then selects the concrete subclass, which locates the views
 * and passes them to this constructor to fill the final fields. The component-taking overloads are
 * deprecated.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;
import ru.qualalio.android.view.ClickDrawablesEditText;

public abstract class FragmentSearchAddressBinding extends ViewDataBinding {
  @NonNull
  public final ClickDrawablesEditText address;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout appbarLayoutContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearQuery;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView recentAddresses;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Takes views already found and cast by a subclass. _localFieldCount goes to the library to size
   * its observed-field table.
   */
  public FragmentSearchAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClickDrawablesEditText address, AppBarLayout appbarLayout,
      FrameLayout appbarLayoutContainer, ImageView back, ImageView clearQuery,
      LinearLayout contentContainer, RecyclerView recentAddresses, LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContainer = appbarLayoutContainer;
    this.back = back;
    this.clearQuery = clearQuery;
    this.contentContainer = contentContainer;
    this.recentAddresses = recentAddresses;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the root's XML layout params unresolved.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentSearchAddressBinding>inflateInternal(inflater, R.layout.fragment_search_address, null, false, component);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the tree stays detached.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAddressBinding>inflateInternal(inflater, R.layout.fragment_search_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View view) {
    // Uses a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSearchAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a FragmentSearchAddressBinding
    // subclass, so the view should come from fragment_search_address.
    return (FragmentSearchAddressBinding)bind(component, view, R.layout.fragment_search_address);
  }
}
