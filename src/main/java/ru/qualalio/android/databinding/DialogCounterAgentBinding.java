/*
 * Declares the entity, individual and individual entrepreneur button views of the
 * dialog_counter_agent layout as public final fields that a subclass fills once, with inflate
 * building the layout without a DataBindingComponent and returning its binding.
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

public abstract class DialogCounterAgentBinding extends ViewDataBinding {
  @NonNull
  public final TextView entityButton;

  @NonNull
  public final TextView individualButton;

  @NonNull
  public final TextView individualEntrepreneurButton;

  /**
   * The buttons arrive in field declaration order, and a subclass maps them from slots in a
   * different order.
   */
  protected DialogCounterAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView entityButton,
      TextView individualButton,
      TextView individualEntrepreneurButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entityButton = entityButton;
    this.individualButton = individualButton;
    this.individualEntrepreneurButton = individualEntrepreneurButton;
  }

  @NonNull
  public static DialogCounterAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot picks whether the inflated view is added to root or only sized by it.
    return ViewDataBinding.<DialogCounterAgentBinding>inflateInternal(inflater, R.layout.dialog_counter_agent, root, attachToRoot, null);
  }
}
