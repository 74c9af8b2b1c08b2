/*
 * Holds typed references to the views of the fragment_phone_code layout: a back icon, a title, a
 * list, a loading wheel and a toolbar view. It also provides static factories that produce the
 * binding by binding to an existing view or by inflating the layout. Every factory reaches
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_phone_code and casts the result.
 * A concrete subclass finds the views and passes them to the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

public abstract class FragmentPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * A ProgressWheel from the materialish-progress library rather than a platform progress view.
   */
  @NonNull
  public final ProgressWheel pwLoading;

  @NonNull
  public final RecyclerView rvCodes;

  /**
   * Typed only as View, so its children are not exposed through this field.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Stores each argument unchanged. The parameters have distinct types except toolbar, a plain
   * View, which any view argument would satisfy at compile time.
   */
  public FragmentPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ProgressWheel pwLoading, RecyclerView rvCodes, View toolbar,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pwLoading = pwLoading;
    this.rvCodes = rvCodes;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Supplies the default component. The view is expected to be the root of a fragment_phone_code
   * layout.
   */
  public static FragmentPhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentPhoneCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // bind is given this layout's id so it picks the matching binding class, and the result is
    // cast to this type.
    return (FragmentPhoneCodeBinding)bind(bindingComponent, view, R.layout.fragment_phone_code);
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The attachToRoot flag decides whether the new tree
    // joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPhoneCodeBinding)inflateInternal(inflater, R.layout.fragment_phone_code, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller attaches the inflated view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the new view unattached.
    return (FragmentPhoneCodeBinding)inflateInternal(inflater, R.layout.fragment_phone_code, null, false, bindingComponent);
  }
}
