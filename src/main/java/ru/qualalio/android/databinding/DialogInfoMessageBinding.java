/*
 * Declares the message and ok TextViews of the dialog_info_message layout as public final fields
 * that a subclass sets once, and offers inflate to build the layout without a DataBindingComponent
 * and return its binding.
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

public abstract class DialogInfoMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView okTextView;

  /**
   * The views come in field declaration order, message first, which matches the subclass's slot
   * order.
   */
  protected DialogInfoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTextView,
      TextView okTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
    this.okTextView = okTextView;
  }

  @NonNull
  public static DialogInfoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogInfoMessageBinding>inflateInternal(inflater, R.layout.dialog_info_message, root, attachToRoot, null);
  }
}
