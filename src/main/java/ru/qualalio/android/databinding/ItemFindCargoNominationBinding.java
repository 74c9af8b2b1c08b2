/*
 * Typed holder for the item_find_cargo_nomination layout, whose only exposed view is textView.
 * inflate builds the layout, and bind wraps an existing tree built from it. The overloads without
 * a component pass DataBindingUtil's default component on to the deprecated overloads, which do
 * the work.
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

public abstract class ItemFindCargoNominationBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Stores the single TextView once; the other arguments go to the base class.
   */
  public ItemFindCargoNominationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemFindCargoNominationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindCargoNominationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root; the tree joins root only when attachToRoot is true.
    return ViewDataBinding.<ItemFindCargoNominationBinding>inflateInternal(inflater, R.layout.item_find_cargo_nomination, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindCargoNominationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindCargoNominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means no container layout parameters are applied at inflation.
    return ViewDataBinding.<ItemFindCargoNominationBinding>inflateInternal(inflater, R.layout.item_find_cargo_nomination, null, false, component);
  }

  public static ItemFindCargoNominationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindCargoNominationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for item_find_cargo_nomination; the cast relies on
    // view coming from that layout.
    return (ItemFindCargoNominationBinding)bind(component, view, R.layout.item_find_cargo_nomination);
  }
}
