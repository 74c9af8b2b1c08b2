/*
 * Typed references to the fourteen TextViews of the layout fragment_profile_readonly: label and
 * value pairs for full name, birth date, sex, email, send office and receive office, plus a
 * profile title and an edit-profile text. Each field is final and set once by the constructor. The
 * inflate and bind overloads reach ViewDataBinding with this layout id, using DataBindingUtil's
 * default component when none is given.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * Holds only final view references and no state of its own; instances come from inflate or bind.
 */
public abstract class FragmentProfileReadonlyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthDayLabel;

  @NonNull
  public final TextView tvEditProfileBtn;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvFullNameLabel;

  @NonNull
  public final TextView tvProfileTitle;

  @NonNull
  public final TextView tvRecvOffice;

  @NonNull
  public final TextView tvRecvOfficeLabel;

  @NonNull
  public final TextView tvSendOffice;

  @NonNull
  public final TextView tvSendOfficeLabel;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexLabel;

  /**
   * All fourteen view parameters are TextView and positional, so swapping a label with its value,
   * such as tvEmail and tvEmailLabel, compiles and runs but points each field at the other view.
   */
  public FragmentProfileReadonlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBirthDay, TextView tvBirthDayLabel, TextView tvEditProfileBtn,
      TextView tvEmail, TextView tvEmailLabel, TextView tvFullName, TextView tvFullNameLabel,
      TextView tvProfileTitle, TextView tvRecvOffice, TextView tvRecvOfficeLabel,
      TextView tvSendOffice, TextView tvSendOfficeLabel, TextView tvSex, TextView tvSexLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBirthDay = tvBirthDay;
    this.tvBirthDayLabel = tvBirthDayLabel;
    this.tvEditProfileBtn = tvEditProfileBtn;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFullName = tvFullName;
    this.tvFullNameLabel = tvFullNameLabel;
    this.tvProfileTitle = tvProfileTitle;
    this.tvRecvOffice = tvRecvOffice;
    this.tvRecvOfficeLabel = tvRecvOfficeLabel;
    this.tvSendOffice = tvSendOffice;
    this.tvSendOfficeLabel = tvSendOfficeLabel;
    this.tvSex = tvSex;
    this.tvSexLabel = tvSexLabel;
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload with the
   * default component.
   */
  @NonNull
  public static FragmentProfileReadonlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params, and attachToRoot decides whether the inflated view is
   * added to root.
   */
  @NonNull
  public static FragmentProfileReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileReadonlyBinding>inflateInternal(inflater, R.layout.fragment_profile_readonly, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileReadonlyBinding>inflateInternal(inflater, R.layout.fragment_profile_readonly, null, false, component);
  }

  public static FragmentProfileReadonlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileReadonlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of fragment_profile_readonly; component may be
    // null.
    return (FragmentProfileReadonlyBinding)bind(component, view, R.layout.fragment_profile_readonly);
  }
}
