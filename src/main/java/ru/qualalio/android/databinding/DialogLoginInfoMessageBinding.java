/*
 * Keeps a reference to btnOk, the one view of the login info message dialog exposed to callers.
 * The inflate method builds R.layout.dialog_login_info_message and returns its concrete binding.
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

public abstract class DialogLoginInfoMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  protected DialogLoginInfoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
  }

  @NonNull
  public static DialogLoginInfoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes null as the binding component, so no custom component is supplied.
    return ViewDataBinding.<DialogLoginInfoMessageBinding>inflateInternal(inflater, R.layout.dialog_login_info_message, root, attachToRoot, null);
  }
}
