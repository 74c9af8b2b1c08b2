/*
 * Exposes four TextView references from the sign-all dialog layout as public final fields, with
 * static bind and inflate entry points for R.layout.dialog_sign_all_assignment. Each entry point
 * reaches the base class: bind for an already inflated view, or inflateInternal for a new
 * inflation. The component is null unless one is passed.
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
 * This class holds all bindings from {@code dialog_sign_all_assignment.xml}
 */
public abstract class DialogSignAllAssignmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSignAll;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical field order, so btnCancel comes before btnSignAll. All four are
   * TextViews, so a swap still compiles.
   */
  public DialogSignAllAssignmentBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btnCancel, TextView btnSignAll, TextView tvMessage, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSignAll = btnSignAll;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSignAllAssignmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogSignAllAssignmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_sign_all_assignment.
    return (DialogSignAllAssignmentBinding)bind(bindingComponent, view, R.layout.dialog_sign_all_assignment);
  }

  @NonNull
  @Deprecated
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return (DialogSignAllAssignmentBinding)inflateInternal(inflater, R.layout.dialog_sign_all_assignment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given: the root view is inflated without container layout parameters and left
    // unattached.
    return (DialogSignAllAssignmentBinding)inflateInternal(inflater, R.layout.dialog_sign_all_assignment, null, false, bindingComponent);
  }
}
