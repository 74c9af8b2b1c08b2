/*
 * Holds typed references to the eleven identified views of the
 * part_extended_personal_area_progress layout and provides static factories to obtain them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, each with R.layout.part_extended_personal_area_progress, so the layout id
 * lives only in this class. The overloads without a component pass null for it.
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

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomTextView;

public abstract class PartExtendedPersonalAreaProgressBinding extends ViewDataBinding {
  public final LinearLayout checkView;

  public final ImageView checkViewLeftBtn;

  public final ImageView checkViewRightBtn;

  public final ImageView checkViewRightBtnUnable;

  public final LinearLayout content;

  public final ImageView extendedPersonalCabinetCrossCloseIv;

  public final FrameLayout left;

  public final TextView probableDateTextView;

  public final FrameLayout shadowView;

  public final CustomTextView showCheckView;

  public final RelativeLayout toolbarContainer;

  /**
   * Stores each view located in the inflated tree in a final field, so the references never change
   * after construction; the local field count is passed to ViewDataBinding unchanged.
   */
  public PartExtendedPersonalAreaProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkView, ImageView checkViewLeftBtn,
      ImageView checkViewRightBtn, ImageView checkViewRightBtnUnable, LinearLayout content,
      ImageView extendedPersonalCabinetCrossCloseIv, FrameLayout left,
      TextView probableDateTextView, FrameLayout shadowView, CustomTextView showCheckView,
      RelativeLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkView = checkView;
    this.checkViewLeftBtn = checkViewLeftBtn;
    this.checkViewRightBtn = checkViewRightBtn;
    this.checkViewRightBtnUnable = checkViewRightBtnUnable;
    this.content = content;
    this.extendedPersonalCabinetCrossCloseIv = extendedPersonalCabinetCrossCloseIv;
    this.left = left;
    this.probableDateTextView = probableDateTextView;
    this.shadowView = shadowView;
    this.showCheckView = showCheckView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * With a null component this goes to the deprecated four-argument overload; attachToRoot decides
   * whether the inflated root is added to the given parent.
   */
  public static PartExtendedPersonalAreaProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PartExtendedPersonalAreaProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.part_extended_personal_area_progress, root, attachToRoot, component);
  }

  /**
   * Resolves to the (LayoutInflater, Object) overload, which inflates with no parent and
   * attachToRoot false.
   */
  public static PartExtendedPersonalAreaProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static PartExtendedPersonalAreaProgressBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PartExtendedPersonalAreaProgressBinding>inflateInternal(inflater, R.layout.part_extended_personal_area_progress, null, false, component);
  }

  /**
   * Passes a null component to the overload below, which casts the result of ViewDataBinding.bind
   * for this layout id to this class.
   */
  public static PartExtendedPersonalAreaProgressBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PartExtendedPersonalAreaProgressBinding bind(View view,
      Object component) {
    return (PartExtendedPersonalAreaProgressBinding)bind(component, view, R.layout.part_extended_personal_area_progress);
  }
}
