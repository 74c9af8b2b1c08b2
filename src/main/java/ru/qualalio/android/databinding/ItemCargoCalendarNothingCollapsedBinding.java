/*
 * Inflates the item_cargo_calendar_nothing_collapsed layout through the data binding library. The
 * layout has no views with ids, so the binding carries no view fields and only wraps the root.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ItemCargoCalendarNothingCollapsedBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count are passed, since there are no child views to hold.
   */
  protected ItemCargoCalendarNothingCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCargoCalendarNothingCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemCargoCalendarNothingCollapsedBinding>inflateInternal(inflater, R.layout.item_cargo_calendar_nothing_collapsed, root, attachToRoot, null);
  }
}
