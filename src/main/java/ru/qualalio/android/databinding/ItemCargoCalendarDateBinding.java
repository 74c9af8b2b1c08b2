/*
 * Gives typed access to the eight id-bearing views of the item_cargo_calendar_date layout and
 * inflates that layout through the data binding library. These are the day, leftDay, rightDay,
 * weekDay and dayDescription text views, the day frame, the icon and the weekends layout. The
 * fields are final and are set once by the constructor, which a concrete subclass calls after
 * resolving the views.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ru.qualalio.android.R;

public abstract class ItemCargoCalendarDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayDescription;

  @NonNull
  public final FrameLayout dayFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView leftDay;

  @NonNull
  public final TextView rightDay;

  @NonNull
  public final TextView weekDay;

  @NonNull
  public final LinearLayout weekendsLayout;

  /**
   * Arguments arrive in field-name order, not in layout order, so a subclass must match each view
   * to its parameter by type and position.
   */
  protected ItemCargoCalendarDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView day,
      TextView dayDescription,
      FrameLayout dayFrame,
      ImageView icon,
      TextView leftDay,
      TextView rightDay,
      TextView weekDay,
      LinearLayout weekendsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.dayDescription = dayDescription;
    this.dayFrame = dayFrame;
    this.icon = icon;
    this.leftDay = leftDay;
    this.rightDay = rightDay;
    this.weekDay = weekDay;
    this.weekendsLayout = weekendsLayout;
  }

  @NonNull
  public static ItemCargoCalendarDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemCargoCalendarDateBinding>inflateInternal(inflater, R.layout.item_cargo_calendar_date, root, attachToRoot, null);
  }
}
