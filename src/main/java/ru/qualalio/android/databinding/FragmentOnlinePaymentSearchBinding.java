/*
 * Declares typed handles for the views of the online-payment search layout, plus static factories
 * that either inflate that layout or wrap a view that is already inflated. Every factory ends in
 * ViewDataBinding, which builds the concrete subclass for the layout resource and fills these
 * fields through the constructor. Callers then read the public final fields directly.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class FragmentOnlinePaymentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final FrameLayout counterAgentContainer;

  @NonNull
  public final FrameLayout emptyHistoryList;

  @NonNull
  public final ConstraintLayout fragmentOnlinePaymentToolbarLayout;

  @NonNull
  public final ImageView menuToolbarClearButton;

  @NonNull
  public final TextView menuToolbarScanButton;

  @NonNull
  public final RecyclerView recentAddresses;

  @NonNull
  public final EditText searchView;

  /**
   * Subclasses pass in each view already found in the inflated tree. _localFieldCount goes to
   * ViewDataBinding as the number of observable slots. Each field is set once here and never
   * reassigned.
   */
  public FragmentOnlinePaymentSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, Barrier buttonsBarrier,
      FrameLayout counterAgentContainer, FrameLayout emptyHistoryList,
      ConstraintLayout fragmentOnlinePaymentToolbarLayout, ImageView menuToolbarClearButton,
      TextView menuToolbarScanButton, RecyclerView recentAddresses, EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.buttonsBarrier = buttonsBarrier;
    this.counterAgentContainer = counterAgentContainer;
    this.emptyHistoryList = emptyHistoryList;
    this.fragmentOnlinePaymentToolbarLayout = fragmentOnlinePaymentToolbarLayout;
    this.menuToolbarClearButton = menuToolbarClearButton;
    this.menuToolbarScanButton = menuToolbarScanButton;
    this.recentAddresses = recentAddresses;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentOnlinePaymentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The null selects the two-argument Object overload, so this inflates with no parent and
    // without attaching.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentOnlinePaymentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component. When attachToRoot is true the new view is added to root;
    // otherwise root, if given, only supplies layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentOnlinePaymentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast relies on that layout
    // id mapping to this type.
    return (FragmentOnlinePaymentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnlinePaymentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent, so the caller must add the root view to a
    // hierarchy itself.
    return (FragmentOnlinePaymentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_search, null, false, component);
  }

  public static FragmentOnlinePaymentSearchBinding bind(@NonNull View view) {
    // Forwards with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOnlinePaymentSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view. The view should
    // be the root of this layout.
    return (FragmentOnlinePaymentSearchBinding)bind(component, view, R.layout.fragment_online_payment_search);
  }
}
