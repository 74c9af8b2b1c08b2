/*
 * Holds the app bar title, close icon, success icon and success message views of
 * R.layout.poll_success_fragment as public final fields, with static factories that return a bound
 * instance. The convenience overloads forward with a null component to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. A subclass
 * fills the fields through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class PollSuccessFragmentBinding extends ViewDataBinding {
  public final TextView appBarTitle;

  public final ImageView closeIv;

  public final ImageView successIcon;

  public final TextView successMessageTv;

  /**
   * Takes two TextViews and two ImageViews, interleaved. Only position tells appBarTitle from
   * successMessageTv and closeIv from successIcon, so the argument order must match.
   */
  public PollSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appBarTitle, ImageView closeIv,
      ImageView successIcon, TextView successMessageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTitle = appBarTitle;
    this.closeIv = closeIv;
    this.successIcon = successIcon;
    this.successMessageTv = successMessageTv;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. With false, root only
   * supplies layout params.
   */
  public static PollSuccessFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollSuccessFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PollSuccessFragmentBinding>inflateInternal(inflater, R.layout.poll_success_fragment, root, attachToRoot, component);
  }

  public static PollSuccessFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollSuccessFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PollSuccessFragmentBinding>inflateInternal(inflater, R.layout.poll_success_fragment, null, false, component);
  }

  public static PollSuccessFragmentBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PollSuccessFragmentBinding bind(View view, Object component) {
    // The layout id picks which binding is built for view, and the cast narrows it to this type.
    return (PollSuccessFragmentBinding)ViewDataBinding.bind(component, view, R.layout.poll_success_fragment);
  }
}
