/*
 * Exposes the three views of the partially payed service dialog: a message TextView and two
 * TextViews acting as positive and negative buttons. The inflate method builds
 * R.layout.dialog_partially_payed_service and returns the concrete binding that fills these
 * fields.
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

public abstract class DialogPartiallyPayedServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  protected DialogPartiallyPayedServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogText,
      TextView negativeButton,
      TextView positiveButton) {
    // The base class is set up first, and each final field is then assigned once from the views
    // the subclass resolves.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogText = dialogText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static DialogPartiallyPayedServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogPartiallyPayedServiceBinding>inflateInternal(inflater, R.layout.dialog_partially_payed_service, root, attachToRoot, null);
  }
}
