/*
 * Holds typed, non-null references to twelve views of fragment_select_datetime. These include two
 * date buttons, a time-range spinner, two RecyclerViews, a price label and a progress frame.
 * Static inflate and bind methods pass R.layout.fragment_select_datetime to ViewDataBinding and
 * use the default binding component when the caller gives none. The constructor only assigns the
 * views it is given, so each field holds whatever view was passed in its position.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class FragmentSelectDatetimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView additionalInfoButton;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final TextView additionalPrice;

  @NonNull
  public final Button buttonDateAfter;

  @NonNull
  public final Button buttonDateBefore;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on this
   * list or on scheduleList.
   */
  @NonNull
  public final RecyclerView dateList;

  @NonNull
  public final FrameLayout fragmentSelectDatetimeProgressFrameFl;

  @NonNull
  public final RecyclerView scheduleList;

  /**
   * A Spinner, so the selected range is read and listened to through the Spinner API rather than
   * through this binding.
   */
  @NonNull
  public final Spinner timeRange;

  /**
   * timeRangeUnderline is typed as a plain View, so only generic View calls such as visibility or
   * background apply to it.
   */
  @NonNull
  public final View timeRangeUnderline;

  @NonNull
  public final TextView titleTake;

  /**
   * Parameters are ordered by field name, alphabetically, not by where the views sit in the
   * layout. Swapping two of the same type, such as the two Buttons, would compile and bind them
   * the wrong way round.
   */
  public FragmentSelectDatetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView additionalInfoButton, LinearLayout additionalInfoContainer,
      TextView additionalPrice, Button buttonDateAfter, Button buttonDateBefore,
      LinearLayout contentContainer, RecyclerView dateList,
      FrameLayout fragmentSelectDatetimeProgressFrameFl, RecyclerView scheduleList, Spinner timeRange,
      View timeRangeUnderline, TextView titleTake) {
    // The base class records _localFieldCount before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoButton = additionalInfoButton;
    this.additionalInfoContainer = additionalInfoContainer;
    this.additionalPrice = additionalPrice;
    this.buttonDateAfter = buttonDateAfter;
    this.buttonDateBefore = buttonDateBefore;
    this.contentContainer = contentContainer;
    this.dateList = dateList;
    this.fragmentSelectDatetimeProgressFrameFl = fragmentSelectDatetimeProgressFrameFl;
    this.scheduleList = scheduleList;
    this.timeRange = timeRange;
    this.timeRangeUnderline = timeRangeUnderline;
    this.titleTake = titleTake;
  }

  @NonNull
  public static FragmentSelectDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a non-null root with attachToRoot false only lends its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for its root, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentSelectDatetimeBinding>inflateInternal(inflater, R.layout.fragment_select_datetime, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view is returned unattached and the caller must
    // add it.
    return ViewDataBinding.<FragmentSelectDatetimeBinding>inflateInternal(inflater, R.layout.fragment_select_datetime, null, false, component);
  }

  public static FragmentSelectDatetimeBinding bind(@NonNull View view) {
    // The given view must be the root of this layout; the default component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectDatetimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast to this type.
    return (FragmentSelectDatetimeBinding)bind(component, view, R.layout.fragment_select_datetime);
  }
}
