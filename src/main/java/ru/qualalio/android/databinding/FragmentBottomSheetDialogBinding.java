/*
 * Declares typed handles for a layout with two LinearLayout buttons, plus the static entry points
 * that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_bottom_sheet_dialog. Each bind overload ends in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The two fields are set once by the
 * constructor, which the concrete subclass calls after it has located the views.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonOpenPattern;

  @NonNull
  public final LinearLayout buttonSavePattern;

  /**
   * _localFieldCount is passed through to the parent as the number of observed local fields; the
   * concrete subclass passes 0, because this layout observes nothing.
   */
  public FragmentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonOpenPattern, LinearLayout buttonSavePattern) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenPattern = buttonOpenPattern;
    this.buttonSavePattern = buttonSavePattern;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so the caller decides whether the inflated
    // view is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used directly. Instead, use other inflate variants such as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} and
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant inflates with no parent and attachToRoot false, so the caller must add the
    // returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used directly. Instead, use other inflate variants such as
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, null, false, component);
  }

  public static FragmentBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used directly. Instead, use other variants such as
   * {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The parent's bind returns a plain ViewDataBinding, so the result is narrowed to this type
    // for the caller.
    return (FragmentBottomSheetDialogBinding)bind(component, view, R.layout.fragment_bottom_sheet_dialog);
  }
}
