/*
 * Holds typed, non-null references to the views of the fragment_select_address layout, and offers
 * static factories that produce them. Every factory ends in a ViewDataBinding call. That call
 * either inflates R.layout.fragment_select_address or wraps a view that already exists, and it
 * uses the default binding component when the caller passes none. The constructor only stores the
 * views it is handed, so whoever locates the views beforehand decides what each field points to.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;

import ru.qualalio.android.R;

public abstract class FragmentSelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Unlike the other fields, this is the binding of an included layout rather than a view, so the
   * header's own views are reached through it.
   */
  @NonNull
  public final HeaderAddressBinding headerAddress;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * _localFieldCount goes to the base class, which uses it to size the slots it watches for change
   * callbacks.
   */
  public FragmentSelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentContainer, FloatingActionButton fab, HeaderAddressBinding headerAddress,
      RelativeLayout mapContainer, FrameLayout mapLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.fab = fab;
    this.headerAddress = headerAddress;
    this.mapContainer = mapContainer;
    this.mapLayout = mapLayout;
  }

  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload. With attachToRoot false, a
    // non-null root only supplies layout params and the caller must add the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAddressBinding>inflateInternal(inflater, R.layout.fragment_select_address, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent layout
    // params and sits in no view tree.
    return ViewDataBinding.<FragmentSelectAddressBinding>inflateInternal(inflater, R.layout.fragment_select_address, null, false, component);
  }

  public static FragmentSelectAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The layout id tells the library which binding to
    // build, and the result is cast to this type.
    return (FragmentSelectAddressBinding)bind(component, view, R.layout.fragment_select_address);
  }
}
