/*
 * Gives typed references to the views of the fragment_login layout: a toolbar, a description text,
 * a phone login input, an auth button and a restore-password text. The static inflate overloads
 * create the tree through inflateInternal, while bind wraps an existing view. Both concrete
 * subclasses in this document extend this class and fill the final fields through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DisabledButton;
import ru.qualalio.android.view.PhoneLoginInputView;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final DisabledButton btnAuth;

  @NonNull
  public final TextView btnRestorePassword;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final PhoneLoginInputView viewLogin;

  /**
   * Stores the five views that a subclass resolved. toolbar is typed as a plain View, so any view
   * class works for it.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisabledButton btnAuth, TextView btnRestorePassword, View toolbar, TextView tvDescription,
      PhoneLoginInputView viewLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.btnRestorePassword = btnRestorePassword;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.viewLogin = viewLogin;
  }

  /**
   * Delegates with a null component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Fetches the binding for view under R.layout.fragment_login and casts it to this type.
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
