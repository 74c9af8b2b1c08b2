/*
 * Declares the negative button, positive button and reason message views of the
 * dialog_cargo_redirection layout as public final fields that a subclass sets once, and offers
 * inflate to build the layout and return its binding without a DataBindingComponent.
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

public abstract class DialogCargoRedirectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView reasonMessage;

  /**
   * The three TextViews are taken in field declaration order, negative first, whatever their slot
   * order in a subclass.
   */
  protected DialogCargoRedirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView negativeButton,
      TextView positiveButton,
      TextView reasonMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.reasonMessage = reasonMessage;
  }

  @NonNull
  public static DialogCargoRedirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogCargoRedirectionBinding>inflateInternal(inflater, R.layout.dialog_cargo_redirection, root, attachToRoot, null);
  }
}
