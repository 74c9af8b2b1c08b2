/*
 * Declares the dialog text, negative button and positive button views of the
 * dialog_express_select_address layout as public final fields that a subclass sets once, with
 * inflate building the layout without a DataBindingComponent and returning its binding.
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

public abstract class DialogExpressSelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * The TextViews are taken in field declaration order, which a subclass must follow when it
   * passes its mapped slots.
   */
  protected DialogExpressSelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogText,
      TextView negativeButton,
      TextView positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogText = dialogText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static DialogExpressSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogExpressSelectAddressBinding>inflateInternal(inflater, R.layout.dialog_express_select_address, root, attachToRoot, null);
  }
}
