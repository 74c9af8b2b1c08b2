/*
 * Holds typed references to the thirteen identified views of the part_calculator_progress layout
 * and offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.part_calculator_progress, and each bind overload ends in ViewDataBinding.bind with the
 * same layout id, so callers get an instance of this type without walking the view tree. The
 * overloads without a component argument pass null for it.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomTextView;
import ru.qualalio.android.view.StepsView;

public abstract class PartCalculatorProgressBinding extends ViewDataBinding {
  public final LinearLayout checkView;

  public final LinearLayout content;

  public final TextView finalPriceHintTextView;

  public final TextView finalPriceTextView;

  public final FrameLayout leftCancel;

  public final ProgressWheel partCalculatorProgressLoadingPw;

  public final ImageView partCalculatorProgressWarningIcon;

  public final TextView probableDateHintTextView;

  public final TextView probableDateTextView;

  public final FrameLayout shadowView;

  public final CustomTextView showCheckView;

  public final StepsView stepsToolbar;

  public final RelativeLayout toolbarContainer;

  /**
   * Receives the views already located in the inflated tree and keeps each one in a final field,
   * so the references are set once and never change; the local field count is passed to
   * ViewDataBinding unchanged.
   */
  public PartCalculatorProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkView, LinearLayout content, TextView finalPriceHintTextView,
      TextView finalPriceTextView, FrameLayout leftCancel, ProgressWheel partCalculatorProgressLoadingPw,
      ImageView partCalculatorProgressWarningIcon, TextView probableDateHintTextView,
      TextView probableDateTextView, FrameLayout shadowView, CustomTextView showCheckView,
      StepsView stepsToolbar, RelativeLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkView = checkView;
    this.content = content;
    this.finalPriceHintTextView = finalPriceHintTextView;
    this.finalPriceTextView = finalPriceTextView;
    this.leftCancel = leftCancel;
    this.partCalculatorProgressLoadingPw = partCalculatorProgressLoadingPw;
    this.partCalculatorProgressWarningIcon = partCalculatorProgressWarningIcon;
    this.probableDateHintTextView = probableDateHintTextView;
    this.probableDateTextView = probableDateTextView;
    this.shadowView = shadowView;
    this.showCheckView = showCheckView;
    this.stepsToolbar = stepsToolbar;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Passing null as the component selects the deprecated four-argument overload below; with
   * attachToRoot false the parent only supplies layout parameters and the inflated root is not
   * added to it.
   */
  public static PartCalculatorProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PartCalculatorProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.part_calculator_progress, root, attachToRoot, component);
  }

  /**
   * Calls the (LayoutInflater, Object) overload, so the layout is inflated with no parent and is
   * not attached anywhere.
   */
  public static PartCalculatorProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static PartCalculatorProgressBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PartCalculatorProgressBinding>inflateInternal(inflater, R.layout.part_calculator_progress, null, false, component);
  }

  /**
   * Delegates with a null component to the overload below, which casts whatever
   * ViewDataBinding.bind returns for this layout id to this class.
   */
  public static PartCalculatorProgressBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PartCalculatorProgressBinding bind(View view, Object component) {
    return (PartCalculatorProgressBinding)bind(component, view, R.layout.part_calculator_progress);
  }
}
