/*
 * Gives typed access to the item_calendar_day layout: an outer container, an inner container for
 * the day and price, and text views for the month day, the price and the week day. The static
 * inflate and bind overloads pass a null component down to ViewDataBinding and cast the binding it
 * returns. The constructor stores each view in a final field.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalendarDayBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final LinearLayout itemCalendarDayDayWithPriceContainer;

  public final TextView itemCalendarDayMonthDay;

  public final TextView itemCalendarDayPrice;

  public final TextView weekDay;

  /**
   * A subclass passes the views in this order. Three are TextViews, so a swap would compile and
   * attach the wrong text.
   */
  public ItemCalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout itemCalendarDayDayWithPriceContainer,
      TextView itemCalendarDayMonthDay, TextView itemCalendarDayPrice, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.itemCalendarDayDayWithPriceContainer = itemCalendarDayDayWithPriceContainer;
    this.itemCalendarDayMonthDay = itemCalendarDayMonthDay;
    this.itemCalendarDayPrice = itemCalendarDayPrice;
    this.weekDay = weekDay;
  }

  public static ItemCalendarDayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This passes null as the component, which is only handed on.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ItemCalendarDayBinding inflate(LayoutInflater inflater) {
    // This inflates with no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemCalendarDayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemCalendarDayBinding>inflateInternal(inflater, R.layout.item_calendar_day, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCalendarDayBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemCalendarDayBinding>inflateInternal(inflater, R.layout.item_calendar_day, null, false, component);
  }

  public static ItemCalendarDayBinding bind(View view) {
    // This uses a null component, as the inflate overloads do.
    return bind(view, null);
  }

  @Deprecated
  public static ItemCalendarDayBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from item_calendar_day.
    return (ItemCalendarDayBinding)bind(component, view, R.layout.item_calendar_day);
  }
}
