/*
 * Gives typed access to the dialog_call layout's call and cancel buttons and its textCall text
 * view. The inflate overloads build the layout through ViewDataBinding.inflateInternal, inside a
 * parent or detached. The bind overloads wrap a tree already inflated from that layout, and the
 * overloads without a component pass DataBindingUtil's default.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class DialogCallBinding extends ViewDataBinding {
  @NonNull
  public final Button call;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView textCall;

  /**
   * call and cancel share the Button type, so a subclass must pass them in this order or each
   * field would point at the other button.
   */
  public DialogCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button call, Button cancel, TextView textCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.cancel = cancel;
    this.textCall = textCall;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or only takes its layout parameters.
    return ViewDataBinding.<DialogCallBinding>inflateInternal(inflater, R.layout.dialog_call, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<DialogCallBinding>inflateInternal(inflater, R.layout.dialog_call, null, false, component);
  }

  @Deprecated
  public static DialogCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_call.
    return (DialogCallBinding)bind(component, view, R.layout.dialog_call);
  }

  public static DialogCallBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
