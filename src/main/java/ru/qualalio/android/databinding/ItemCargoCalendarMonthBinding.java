/*
 * Exposes the month text view of the item_cargo_calendar_month layout as a typed final field, and
 * inflates that layout through the data binding library.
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

public abstract class ItemCargoCalendarMonthBinding extends ViewDataBinding {
  @NonNull
  public final TextView month;

  protected ItemCargoCalendarMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView month) {
    super(_bindingComponent, _root, _localFieldCount);
    this.month = month;
  }

  @NonNull
  public static ItemCargoCalendarMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the inflated view is left for
    // the caller to add.
    return ViewDataBinding.<ItemCargoCalendarMonthBinding>inflateInternal(inflater, R.layout.item_cargo_calendar_month, root, attachToRoot, null);
  }
}
