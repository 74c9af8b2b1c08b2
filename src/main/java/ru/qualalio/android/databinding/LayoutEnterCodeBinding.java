/*
 * Exposes typed references to the views of the layout_enter_code layout, plus one nested
 * LoadingViewBinding, as public final fields that the constructor fills once. Instances come only
 * from the static inflate and bind factories, which all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_enter_code. The non-deprecated overloads forward to
 * the deprecated ones with a null component. The abstract class itself finds no views and holds no
 * rebinding logic; LayoutEnterCodeBindingImpl resolves the views and drives rebinding.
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

public abstract class LayoutEnterCodeBinding extends ViewDataBinding {
  /**
   * The ten TextViews add0 through add9 are separate fields, not an array, so code that picks one
   * by number must map the number to its field by hand.
   */
  @NonNull
  public final TextView add0;

  @NonNull
  public final TextView add1;

  @NonNull
  public final TextView add2;

  @NonNull
  public final TextView add3;

  @NonNull
  public final TextView add4;

  @NonNull
  public final TextView add5;

  @NonNull
  public final TextView add6;

  @NonNull
  public final TextView add7;

  @NonNull
  public final TextView add8;

  @NonNull
  public final TextView add9;

  @NonNull
  public final TextView codeTimer;

  @NonNull
  public final LinearLayout codesBlock;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  /**
   * This is a binding of an included layout, not a View; its views are reached through its own
   * fields. The subclass links it as a contained binding so that its rebinding follows this one.
   */
  @NonNull
  public final LoadingViewBinding fragmentCargoDetailsLoadingI;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView skipButton;

  /**
   * Typed as a plain View, so toolbar-specific calls need a cast to whatever class the layout
   * declares.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Only stores the arguments after the superclass records the component, root and local field
   * count; no lookup happens here, so every argument must already be resolved by the caller.
   */
  public LayoutEnterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add0, TextView add1, TextView add2, TextView add3, TextView add4, TextView add5,
      TextView add6, TextView add7, TextView add8, TextView add9, TextView codeTimer,
      LinearLayout codesBlock, ImageView delete, TextView digit1, TextView digit2,
      TextView digit3, TextView digit4, LoadingViewBinding fragmentCargoDetailsLoadingI,
      ImageView ivBack, TextView skipButton, View toolbar, TextView tvMessage,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add0 = add0;
    this.add1 = add1;
    this.add2 = add2;
    this.add3 = add3;
    this.add4 = add4;
    this.add5 = add5;
    this.add6 = add6;
    this.add7 = add7;
    this.add8 = add8;
    this.add9 = add9;
    this.codeTimer = codeTimer;
    this.codesBlock = codesBlock;
    this.delete = delete;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.fragmentCargoDetailsLoadingI = fragmentCargoDetailsLoadingI;
    this.ivBack = ivBack;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Attaches the inflated view to root when attachToRoot is true; with a null root the view gets
   * no parent layout params. Passes a null binding component.
   */
  @NonNull
  public static LayoutEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent and no attachment: the null literal selects the (LayoutInflater,
   * Object) overload.
   */
  @NonNull
  public static LayoutEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Every three-argument inflate ends here; component goes to inflateInternal unchanged and may be
   * null.
   */
  @NonNull
  @Deprecated
  public static LayoutEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEnterCodeBinding>inflateInternal(inflater, R.layout.layout_enter_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutEnterCodeBinding>inflateInternal(inflater, R.layout.layout_enter_code, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with a null component.
   */
  public static LayoutEnterCodeBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutEnterCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and R.layout.layout_enter_code to ViewDataBinding.bind and casts the result
    // to this type.
    return (LayoutEnterCodeBinding)bind(component, view, R.layout.layout_enter_code);
  }
}
