/*
 * Binds the dialog_accrual_rules layout, exposing its single ok_btn view as the okBtn field. The
 * inflate overloads go through ViewDataBinding.inflateInternal with that layout, and the bind
 * overloads wrap an existing tree inflated from it. The overloads without a component pass
 * DataBindingUtil's default.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class DialogAccrualRulesBinding extends ViewDataBinding {
  @NonNull
  public final TextView okBtn;

  /**
   * Only one view is held here; the subclass in this document keeps the root view itself.
   */
  public DialogAccrualRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okBtn = okBtn;
  }

  @NonNull
  public static DialogAccrualRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccrualRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree joins root or only uses its layout
    // parameters.
    return ViewDataBinding.<DialogAccrualRulesBinding>inflateInternal(inflater, R.layout.dialog_accrual_rules, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccrualRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccrualRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stays detached.
    return ViewDataBinding.<DialogAccrualRulesBinding>inflateInternal(inflater, R.layout.dialog_accrual_rules, null, false, component);
  }

  @Deprecated
  public static DialogAccrualRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from dialog_accrual_rules.
    return (DialogAccrualRulesBinding)bind(component, view, R.layout.dialog_accrual_rules);
  }

  public static DialogAccrualRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
