/*
 * Declares the five views of the activity_sms_input_cargo layout, including a PinEntryEditText, as
 * public final fields that a subclass constructor sets once, with inflate as the way to build the
 * layout and get its binding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;
import ru.qualalio.android.view.PinEntryEditText;

public abstract class ActivitySmsInputCargoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout containerResend;

  @NonNull
  public final TextView hintResend;

  @NonNull
  public final TextView resend;

  @NonNull
  public final PinEntryEditText txtPinEntry;

  /**
   * The view parameters follow field declaration order, which differs from the order of the slots
   * a subclass reads them from.
   */
  protected ActivitySmsInputCargoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      LinearLayout containerResend,
      TextView hintResend,
      TextView resend,
      PinEntryEditText txtPinEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.containerResend = containerResend;
    this.hintResend = hintResend;
    this.resend = resend;
    this.txtPinEntry = txtPinEntry;
  }

  @NonNull
  public static ActivitySmsInputCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null final argument means no DataBindingComponent is used.
    return ViewDataBinding.<ActivitySmsInputCargoBinding>inflateInternal(inflater, R.layout.activity_sms_input_cargo, root, attachToRoot, null);
  }
}
