/*
 * Holds typed references to the views of the fragment_phone_confirm layout: a code input field,
 * its containers, a title, a wait-time label and the resend and submit texts. It also provides
 * static factories that create the binding. Each factory passes R.layout.fragment_phone_confirm to
 * the ViewDataBinding helper bind or inflateInternal and casts the result to this type. The
 * constructor takes views that a concrete subclass has found and keeps them in final fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;

public abstract class FragmentPhoneConfirmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * A MaterialEditText from the materialedittext library, which extends the platform EditText.
   */
  @NonNull
  public final MaterialEditText editText;

  @NonNull
  public final LinearLayout editTextContainer;

  /**
   * A TextView, not a Button, so click handling must be set on the view directly.
   */
  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textViewPhoneTitle;

  @NonNull
  public final TextView timeWaitRepeatTextView;

  /**
   * Stores each argument unchanged. Four parameters are TextViews (resend, submit,
   * textViewPhoneTitle, timeWaitRepeatTextView), so swapping two of them compiles but binds the
   * wrong views. Keep the order in step with the subclass.
   */
  public FragmentPhoneConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentContainer, MaterialEditText editText, LinearLayout editTextContainer,
      TextView resend, TextView submit, TextView textViewPhoneTitle,
      TextView timeWaitRepeatTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.resend = resend;
    this.submit = submit;
    this.textViewPhoneTitle = textViewPhoneTitle;
    this.timeWaitRepeatTextView = timeWaitRepeatTextView;
  }

  /**
   * Supplies the default component. The view is expected to be the root of a
   * fragment_phone_confirm layout.
   */
  public static FragmentPhoneConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentPhoneConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind is given this layout's id so it picks the matching binding class, and the result is
    // cast to this type.
    return (FragmentPhoneConfirmBinding)bind(bindingComponent, view, R.layout.fragment_phone_confirm);
  }

  @NonNull
  public static FragmentPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The attachToRoot flag decides whether the inflated tree
    // joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_phone_confirm under root and casts the binding to this type.
    return (FragmentPhoneConfirmBinding)inflateInternal(inflater, R.layout.fragment_phone_confirm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller attaches the inflated view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the new view unattached and without a parent to
    // resolve its layout params.
    return (FragmentPhoneConfirmBinding)inflateInternal(inflater, R.layout.fragment_phone_confirm, null, false, bindingComponent);
  }
}
