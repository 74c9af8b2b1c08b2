/*
 * Holds the cancel and skip TextViews of the dialog_pecov_skip layout. The inflate method creates
 * that layout and returns the concrete binding that assigns them.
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

public abstract class DialogPecovSkipBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView skipButton;

  protected DialogPecovSkipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton,
      TextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static DialogPecovSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If root is given, it supplies layout parameters for the inflated view, and when attachToRoot
    // is true it also becomes that view's parent.
    return ViewDataBinding.<DialogPecovSkipBinding>inflateInternal(inflater, R.layout.dialog_pecov_skip, root, attachToRoot, null);
  }
}
