/*
 * Exposes the seven views of the destination-error dialog layout as public final fields and gives
 * static bind and inflate entry points bound to R.layout.dialog_select_destination_error. The one-
 * and three-argument forms forward with a null component to the deprecated overloads. Those
 * overloads call the base class's bind or inflateInternal and cast the result to this type. The
 * view references are set once in the constructor and never change.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * This class holds all bindings from {@code dialog_select_destination_error.xml}
 */
public abstract class DialogSelectDestinationErrorBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buttonAddress;

  @NonNull
  public final LinearLayout buttonDepartment;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvButtonAddress;

  @NonNull
  public final TextView tvButtonDepartment;

  /**
   * Parameters come in alphabetical field order. The four trailing TextView parameters share a
   * type, so swapping two of them still compiles and binds the wrong text.
   */
  public DialogSelectDestinationErrorBinding(Object bindingComponent, View root,
      int localFieldCount, LinearLayout buttonAddress, LinearLayout buttonDepartment,
      RelativeLayout container, TextView textViewDescription, TextView textViewTitle,
      TextView tvButtonAddress, TextView tvButtonDepartment) {
    super(bindingComponent, root, localFieldCount);
    this.buttonAddress = buttonAddress;
    this.buttonDepartment = buttonDepartment;
    this.container = container;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.tvButtonAddress = tvButtonAddress;
    this.tvButtonDepartment = tvButtonDepartment;
  }

  @NonNull
  public static DialogSelectDestinationErrorBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  public static DialogSelectDestinationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogSelectDestinationErrorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_select_destination_error.
    return (DialogSelectDestinationErrorBinding)bind(bindingComponent, view, R.layout.dialog_select_destination_error);
  }

  @NonNull
  @Deprecated
  public static DialogSelectDestinationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the new view is added to root; with false, root only lends
    // layout parameters.
    return (DialogSelectDestinationErrorBinding)inflateInternal(inflater, R.layout.dialog_select_destination_error, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSelectDestinationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogSelectDestinationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root view is not added to any
    // container.
    return (DialogSelectDestinationErrorBinding)inflateInternal(inflater, R.layout.dialog_select_destination_error, null, false, bindingComponent);
  }
}
