/*
 * Holds a typed reference to the cargo code text view of the item_cancel_suspension_success
 * layout, and inflates that layout through the data binding library.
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

public abstract class ItemCancelSuspensionSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView cargoCodeText;

  protected ItemCancelSuspensionSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cargoCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cargoCodeText = cargoCodeText;
  }

  @NonNull
  public static ItemCancelSuspensionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null binding component is passed, so no custom component is used. root supplies the layout
    // params and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ItemCancelSuspensionSuccessBinding>inflateInternal(inflater, R.layout.item_cancel_suspension_success, root, attachToRoot, null);
  }
}
