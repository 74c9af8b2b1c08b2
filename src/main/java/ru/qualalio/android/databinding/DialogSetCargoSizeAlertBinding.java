/*
 * Exposes the four text views of the cargo-size alert layout as public final fields and gives
 * static bind and inflate entry points for R.layout.dialog_set_cargo_size_alert. The short
 * overloads forward with a null component. The deprecated overloads reach the base class's bind
 * for an existing view or inflateInternal for a new inflation, then cast the result to this type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * This class holds all bindings from {@code dialog_set_cargo_size_alert.xml}
 */
public abstract class DialogSetCargoSizeAlertBinding extends ViewDataBinding {

  @NonNull
  public final TextView attentionTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView okTextView;

  /**
   * All four views are TextViews passed in alphabetical field order, so the compiler cannot catch
   * two swapped arguments.
   */
  public DialogSetCargoSizeAlertBinding(Object bindingComponent, View root, int localFieldCount,
      TextView attentionTextView, TextView cancelTextView, TextView messageTextView,
      TextView okTextView) {
    super(bindingComponent, root, localFieldCount);
    this.attentionTextView = attentionTextView;
    this.cancelTextView = cancelTextView;
    this.messageTextView = messageTextView;
    this.okTextView = okTextView;
  }

  @NonNull
  public static DialogSetCargoSizeAlertBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  public static DialogSetCargoSizeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogSetCargoSizeAlertBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_set_cargo_size_alert.
    return (DialogSetCargoSizeAlertBinding)bind(bindingComponent, view, R.layout.dialog_set_cargo_size_alert);
  }

  @NonNull
  @Deprecated
  public static DialogSetCargoSizeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the new view is added to root; when false, root only supplies
    // layout parameters.
    return (DialogSetCargoSizeAlertBinding)inflateInternal(inflater, R.layout.dialog_set_cargo_size_alert, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSetCargoSizeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null component, which ends in a call with no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogSetCargoSizeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogSetCargoSizeAlertBinding)inflateInternal(inflater, R.layout.dialog_set_cargo_size_alert, null, false, bindingComponent);
  }
}
