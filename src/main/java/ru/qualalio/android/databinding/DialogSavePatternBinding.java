/*
 * Exposes the views of the save-pattern dialog layout as public final fields and offers static
 * bind and inflate entry points. Each entry point ends in one base-class call tied to
 * R.layout.dialog_save_pattern: bind for a view that is already inflated, or inflateInternal for a
 * new inflation. The overloads without a component pass null for it.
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
 * This class holds all bindings from {@code dialog_save_pattern.xml}
 */
public abstract class DialogSavePatternBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buttonExit;

  @NonNull
  public final LinearLayout buttonSave;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameters follow alphabetical field order. Two share the LinearLayout type and two share
   * TextView, so a swapped pair would still compile and silently bind the wrong view.
   */
  public DialogSavePatternBinding(Object bindingComponent, View root,
      int localFieldCount, LinearLayout buttonExit, LinearLayout buttonSave, RelativeLayout container,
      TextView textViewDescription, TextView textViewTitle) {
    super(bindingComponent, root, localFieldCount);
    this.buttonExit = buttonExit;
    this.buttonSave = buttonSave;
    this.container = container;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static DialogSavePatternBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  public static DialogSavePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogSavePatternBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_save_pattern.
    return (DialogSavePatternBinding)bind(bindingComponent, view, R.layout.dialog_save_pattern);
  }

  @NonNull
  @Deprecated
  public static DialogSavePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Following LayoutInflater's contract, a non-null root with attachToRoot false only supplies
    // layout parameters; with true, the new view is added to root.
    return (DialogSavePatternBinding)inflateInternal(inflater, R.layout.dialog_save_pattern, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSavePatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogSavePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return (DialogSavePatternBinding)inflateInternal(inflater, R.layout.dialog_save_pattern, null, false, bindingComponent);
  }
}
