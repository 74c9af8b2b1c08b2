/*
 * Typed view references for the layout fragment_profile_edit_step_two: back, close and save
 * controls, a divider, two FrameLayout containers and the root. Fields are final and set once in
 * the constructor. The inflate overloads lead to ViewDataBinding.inflateInternal and the bind
 * overloads to ViewDataBinding.bind with this layout id, using DataBindingUtil's default component
 * when none is passed.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentProfileEditStepTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available through it
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragmentProfileRootFl;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final FrameLayout transfersContainer;

  /**
   * Arguments are positional and in alphabetical field order. Three FrameLayouts sit next to each
   * other, so swapping fragmentProfileRootFl, profileContainer or transfersContainer compiles
   * without error but wires the wrong view.
   */
  public FragmentProfileEditStepTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBack, ImageView btnClose, Button btnSave, View divider,
      FrameLayout fragmentProfileRootFl, FrameLayout profileContainer,
      FrameLayout transfersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.divider = divider;
    this.fragmentProfileRootFl = fragmentProfileRootFl;
    this.profileContainer = profileContainer;
    this.transfersContainer = transfersContainer;
  }

  /**
   * No parent and no attaching; goes through the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentProfileEditStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root provides layout params, and attachToRoot adds the view to root, as
   * LayoutInflater.inflate does.
   */
  @NonNull
  public static FragmentProfileEditStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditStepTwoBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_step_two, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditStepTwoBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_step_two, null, false, component);
  }

  public static FragmentProfileEditStepTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileEditStepTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of fragment_profile_edit_step_two.
    return (FragmentProfileEditStepTwoBinding)bind(component, view, R.layout.fragment_profile_edit_step_two);
  }
}
