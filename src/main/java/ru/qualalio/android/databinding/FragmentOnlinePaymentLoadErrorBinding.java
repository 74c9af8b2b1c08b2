/*
 * Exposes the six identified views of the fragment_online_payment_load_error layout as public
 * final fields: an AppBarLayout, two ImageViews and three TextViews. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with this layout id. The shorter forms
 * pass null for the parent or the component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class FragmentOnlinePaymentLoadErrorBinding extends ViewDataBinding {
  public final AppBarLayout fragmentOnlinePaymentLoadErrorAppbar;

  public final ImageView fragmentOnlinePaymentLoadErrorIcon;

  public final TextView fragmentOnlinePaymentLoadErrorItle;

  public final TextView fragmentOnlinePaymentLoadErrorMessage;

  public final ImageView fragmentOnlinePaymentLoadErrorToolbarBackButton;

  public final TextView fragmentOnlinePaymentLoadErrorToolbarTitle;

  /**
   * Takes the views in alphabetical field order, not slot order. The subclass must cast its
   * bindings slots into these parameters in the same sequence, because the three TextView and two
   * ImageView parameters would silently accept each other's views.
   */
  public FragmentOnlinePaymentLoadErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout fragmentOnlinePaymentLoadErrorAppbar,
      ImageView fragmentOnlinePaymentLoadErrorIcon, TextView fragmentOnlinePaymentLoadErrorItle,
      TextView fragmentOnlinePaymentLoadErrorMessage,
      ImageView fragmentOnlinePaymentLoadErrorToolbarBackButton,
      TextView fragmentOnlinePaymentLoadErrorToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentOnlinePaymentLoadErrorAppbar = fragmentOnlinePaymentLoadErrorAppbar;
    this.fragmentOnlinePaymentLoadErrorIcon = fragmentOnlinePaymentLoadErrorIcon;
    this.fragmentOnlinePaymentLoadErrorItle = fragmentOnlinePaymentLoadErrorItle;
    this.fragmentOnlinePaymentLoadErrorMessage = fragmentOnlinePaymentLoadErrorMessage;
    this.fragmentOnlinePaymentLoadErrorToolbarBackButton = fragmentOnlinePaymentLoadErrorToolbarBackButton;
    this.fragmentOnlinePaymentLoadErrorToolbarTitle = fragmentOnlinePaymentLoadErrorToolbarTitle;
  }

  public static FragmentOnlinePaymentLoadErrorBinding inflate(LayoutInflater inflater) {
    // Passing null chooses the (LayoutInflater, Object) overload, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentOnlinePaymentLoadErrorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The component argument is handed on untouched, while the non-deprecated overloads always pass
   * null here.
   */
  @Deprecated
  public static FragmentOnlinePaymentLoadErrorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentOnlinePaymentLoadErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_load_error, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentOnlinePaymentLoadErrorBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentOnlinePaymentLoadErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_load_error, null, false, component);
  }

  public static FragmentOnlinePaymentLoadErrorBinding bind(View view) {
    // Null chooses the two-argument bind, which passes this layout id and the view to
    // ViewDataBinding.bind and casts the result.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOnlinePaymentLoadErrorBinding bind(View view,
      Object component) {
    return (FragmentOnlinePaymentLoadErrorBinding)bind(component, view, R.layout.fragment_online_payment_load_error);
  }
}
