/*
 * Abstract data-binding class for the activity_choose_author layout. It exposes the layout's eight
 * id'd views (three choice rows, three name labels, a loading container and a toolbar) as final
 * fields. Each inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, passing a null component when none is given. A concrete subclass finds the views
 * and passes them to the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ActivityChooseAuthorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chooseReceiverAsAuthor;

  @NonNull
  public final LinearLayout chooseSenderAsAuthor;

  @NonNull
  public final LinearLayout chooseThirdPayerAsAuthor;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView thirdPayerName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view references are stored exactly as
   * the subclass passes them, in this parameter order.
   */
  public ActivityChooseAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chooseReceiverAsAuthor, LinearLayout chooseSenderAsAuthor,
      LinearLayout chooseThirdPayerAsAuthor, FrameLayout loadingContainer,
      TextView receiverName, TextView senderName, TextView thirdPayerName, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseReceiverAsAuthor = chooseReceiverAsAuthor;
    this.chooseSenderAsAuthor = chooseSenderAsAuthor;
    this.chooseThirdPayerAsAuthor = chooseThirdPayerAsAuthor;
    this.loadingContainer = loadingContainer;
    this.receiverName = receiverName;
    this.senderName = senderName;
    this.thirdPayerName = thirdPayerName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChooseAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityChooseAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload with null, which inflates without a parent
    // and without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding typed as this class.
    return ViewDataBinding.<ActivityChooseAuthorBinding>inflateInternal(inflater, R.layout.activity_choose_author, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with the parent fixed to null and attachToRoot false.
    return ViewDataBinding.<ActivityChooseAuthorBinding>inflateInternal(inflater, R.layout.activity_choose_author, null, false, component);
  }

  public static ActivityChooseAuthorBinding bind(@NonNull View view) {
    // Uses the null-component overload.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityChooseAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind for this layout id is cast to this class.
    return (ActivityChooseAuthorBinding)bind(component, view, R.layout.activity_choose_author);
  }
}
