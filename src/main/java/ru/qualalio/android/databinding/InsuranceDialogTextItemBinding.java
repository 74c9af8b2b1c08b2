/*
 * Binding type for insurance_dialog_text_item, whose only view is its root, so it declares no view
 * fields. The static inflate builds the tree and returns the concrete binding for that layout id,
 * with no binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class InsuranceDialogTextItemBinding extends ViewDataBinding {
  protected InsuranceDialogTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InsuranceDialogTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<InsuranceDialogTextItemBinding>inflateInternal(inflater, R.layout.insurance_dialog_text_item, root, attachToRoot, null);
  }
}
