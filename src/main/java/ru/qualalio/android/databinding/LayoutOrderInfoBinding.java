/*
 * Holds typed references to the seven views of layout_order_info as public final fields assigned
 * once by the constructor. Static factories create the binding either by inflating
 * R.layout.layout_order_info or by binding an existing view. The non-deprecated inflate and bind
 * overloads forward to the deprecated ones with a null component, and those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class LayoutOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView applierInfo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView forwarderOrder;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView statementText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  /**
   * Only stores the passed views after the superclass records the component, root and local field
   * count; callers must supply views that are already resolved.
   */
  public LayoutOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applierInfo, ImageView close, TextView forwarderOrder, ScrollView scrollContainer,
      TextView statementText, LinearLayout textContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applierInfo = applierInfo;
    this.close = close;
    this.forwarderOrder = forwarderOrder;
    this.scrollContainer = scrollContainer;
    this.statementText = statementText;
    this.textContainer = textContainer;
    this.title = title;
  }

  /**
   * With a null root the view gets no parent layout params; attachToRoot true adds it to root at
   * once. The component is null.
   */
  @NonNull
  public static LayoutOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * No parent and no attachment: the null literal selects the (LayoutInflater, Object) overload.
   */
  @NonNull
  public static LayoutOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component goes to inflateInternal unchanged and may be null.
    return ViewDataBinding.<LayoutOrderInfoBinding>inflateInternal(inflater, R.layout.layout_order_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderInfoBinding>inflateInternal(inflater, R.layout.layout_order_info, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with a null component.
   */
  public static LayoutOrderInfoBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for R.layout.layout_order_info to this
    // type.
    return (LayoutOrderInfoBinding)bind(component, view, R.layout.layout_order_info);
  }
}
