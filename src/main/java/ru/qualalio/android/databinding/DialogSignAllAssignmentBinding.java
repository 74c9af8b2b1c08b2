package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.h_2;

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
   * Parameter order is alphabetical by field name, which the implementation's slot indices must
   * follow.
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
    // reading the mapper makes sure the binding utility class is initialized
    DataBinderMapperImpl mapper = h_2.a;
    return bind(view, null);
  }

  @NonNull
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = h_2.a;
    // Null component selects the deprecated path with default behaviour.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogSignAllAssignmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks which generated binding is created; the cast relies on it.
    return (DialogSignAllAssignmentBinding)bind(bindingComponent, view, R.layout.dialog_sign_all_assignment);
  }

  @NonNull
  @Deprecated
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Root and attachToRoot are passed straight to inflation.
    return (DialogSignAllAssignmentBinding)inflateInternal(inflater, R.layout.dialog_sign_all_assignment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = h_2.a;
    // Inflates detached, with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogSignAllAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent, not attached.
    return (DialogSignAllAssignmentBinding)inflateInternal(inflater, R.layout.dialog_sign_all_assignment, null, false, bindingComponent);
  }
}
