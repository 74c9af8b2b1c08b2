/*
 * Gives typed access to the two views of the fragment_tutorial layout: a FrameLayout and a
 * ViewPager. Instances come from the inflate overloads or from bind on an already inflated root,
 * and the views are stored once in final fields.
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
import androidx.viewpager.widget.ViewPager;

import ru.qualalio.android.R;

public abstract class FragmentTutorialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ViewPager pager;

  /**
   * The parameters follow the alphabetical order of the fields, and the subclass passes its casts
   * in this order.
   */
  public FragmentTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.pager = pager;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; attachToRoot decides whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // null selects the (LayoutInflater, Object) overload, so there is no parent and nothing is
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate chains end here or in the next method, using this layout's resource id.
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, null, false, component);
  }

  public static FragmentTutorialBinding bind(@NonNull View view) {
    // Attaches to an existing root of this layout with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding the base method returns.
    return (FragmentTutorialBinding)bind(component, view, R.layout.fragment_tutorial);
  }
}
