/*
 * Declares the cancel and ok TextViews of the dialog_email_edit_alert layout as public final
 * fields that a subclass sets once, and gives two inflate entry points that build the layout
 * without a DataBindingComponent.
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

public abstract class DialogEmailEditAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView okTextView;

  /**
   * The views come in declaration order, cancel first.
   */
  protected DialogEmailEditAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTextView,
      TextView okTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTextView = cancelTextView;
    this.okTextView = okTextView;
  }

  @NonNull
  public static DialogEmailEditAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogEmailEditAlertBinding>inflateInternal(inflater, R.layout.dialog_email_edit_alert, root, attachToRoot, null);
  }

  /**
   * Shortcut for inflating with no parent and attachToRoot false, so the view is detached and gets
   * no parent layout parameters.
   */
  @NonNull
  public static DialogEmailEditAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogEmailEditAlertBinding>inflateInternal(inflater, R.layout.dialog_email_edit_alert, null, false, null);
  }
}
