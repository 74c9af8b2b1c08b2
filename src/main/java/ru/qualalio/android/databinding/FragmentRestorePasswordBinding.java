/*
 * Abstract typed holder for the nine views of the fragment_restore_password layout, together with
 * the static factories that create it. All four inflate overloads end in inflateInternal with this
 * layout's id, and both bind overloads attach to a view tree that already exists. In either case
 * the library chooses the concrete subclass for the layout variant, and that subclass's
 * constructor fills these final fields. The overloads that take a component object are deprecated,
 * and the others pass null to them.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.DisabledButton;
import ru.qualalio.android.view.PhoneLoginInputView;

public abstract class FragmentRestorePasswordBinding extends ViewDataBinding {
  @NonNull
  public final DisabledButton btnRestore;

  @NonNull
  public final TextView btnRestoreLogin;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialEditText etEmail;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as plain View, so callers get only the View API for the toolbar.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final PhoneLoginInputView viewLogin;

  /**
   * Receives views that a subclass has already located and cast. _localFieldCount sizes the
   * library's table of observed fields.
   */
  public FragmentRestorePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisabledButton btnRestore, TextView btnRestoreLogin, ConstraintLayout content,
      MaterialEditText etEmail, ImageView ivBack, View toolbar, TextView tvDescription,
      TextView tvToolbarTitle, PhoneLoginInputView viewLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestore = btnRestore;
    this.btnRestoreLogin = btnRestoreLogin;
    this.content = content;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewLogin = viewLogin;
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the LayoutInflater does not resolve the root's XML layout params
    // against any container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the new tree is returned detached.
    return ViewDataBinding.<FragmentRestorePasswordBinding>inflateInternal(inflater, R.layout.fragment_restore_password, null, false, component);
  }

  @NonNull
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRestorePasswordBinding>inflateInternal(inflater, R.layout.fragment_restore_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRestorePasswordBinding bind(@NonNull View view) {
    // Delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRestorePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding registered for this layout id, so the
    // view should be the root of a tree inflated from fragment_restore_password.
    return (FragmentRestorePasswordBinding)bind(component, view, R.layout.fragment_restore_password);
  }
}
