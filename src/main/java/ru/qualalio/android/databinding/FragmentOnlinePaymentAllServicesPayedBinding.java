/*
 * Exposes the six identified views of the fragment_online_payment_all_services_payed layout as
 * public final fields: an AppBarLayout, two ImageViews, two TextViews and a Button. Instances come
 * from the static inflate and bind factories, which all end in ViewDataBinding.inflateInternal or
 * bind with this layout id. The one-argument and three-argument forms just fill in null for the
 * parent or the component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class FragmentOnlinePaymentAllServicesPayedBinding extends ViewDataBinding {
  public final ImageView fragmentOnlinePaymentAllServicesIcon;

  public final AppBarLayout fragmentOnlinePaymentAllServicesPayedAppbarLayout;

  public final Button fragmentOnlinePaymentAllServicesPayedCargoListButton;

  public final TextView fragmentOnlinePaymentAllServicesPayedText;

  public final ImageView fragmentOnlinePaymentAllServicesPayedToolbarBackButton;

  public final TextView fragmentOnlinePaymentAllServicesPayedToolbarTitle;

  /**
   * A subclass passes views already found in the inflated tree, and the parameter order must match
   * what it casts from its bindings array. Same-typed views, such as the two ImageViews or the two
   * TextViews, would otherwise be swapped without any cast error.
   */
  public FragmentOnlinePaymentAllServicesPayedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fragmentOnlinePaymentAllServicesIcon,
      AppBarLayout fragmentOnlinePaymentAllServicesPayedAppbarLayout,
      Button fragmentOnlinePaymentAllServicesPayedCargoListButton,
      TextView fragmentOnlinePaymentAllServicesPayedText,
      ImageView fragmentOnlinePaymentAllServicesPayedToolbarBackButton,
      TextView fragmentOnlinePaymentAllServicesPayedToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentOnlinePaymentAllServicesIcon = fragmentOnlinePaymentAllServicesIcon;
    this.fragmentOnlinePaymentAllServicesPayedAppbarLayout = fragmentOnlinePaymentAllServicesPayedAppbarLayout;
    this.fragmentOnlinePaymentAllServicesPayedCargoListButton = fragmentOnlinePaymentAllServicesPayedCargoListButton;
    this.fragmentOnlinePaymentAllServicesPayedText = fragmentOnlinePaymentAllServicesPayedText;
    this.fragmentOnlinePaymentAllServicesPayedToolbarBackButton = fragmentOnlinePaymentAllServicesPayedToolbarBackButton;
    this.fragmentOnlinePaymentAllServicesPayedToolbarTitle = fragmentOnlinePaymentAllServicesPayedToolbarTitle;
  }

  public static FragmentOnlinePaymentAllServicesPayedBinding inflate(
      LayoutInflater inflater) {
    // Null picks the (LayoutInflater, Object) overload, giving a view with no parent that is not
    // attached.
    return inflate(inflater, null);
  }

  public static FragmentOnlinePaymentAllServicesPayedBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * view is also added to it.
   */
  @Deprecated
  public static FragmentOnlinePaymentAllServicesPayedBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (FragmentOnlinePaymentAllServicesPayedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_all_services_payed, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentOnlinePaymentAllServicesPayedBinding inflate(
      LayoutInflater inflater, Object component) {
    return (FragmentOnlinePaymentAllServicesPayedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_all_services_payed, null, false, component);
  }

  public static FragmentOnlinePaymentAllServicesPayedBinding bind(View view) {
    // Null selects the two-argument bind, which passes this layout id and the view to
    // ViewDataBinding.bind and casts the result.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOnlinePaymentAllServicesPayedBinding bind(View view,
      Object component) {
    return (FragmentOnlinePaymentAllServicesPayedBinding)bind(component, view, R.layout.fragment_online_payment_all_services_payed);
  }
}
