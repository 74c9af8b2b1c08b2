/*
 * Gives typed references to the views of the fragment_login_code layout. These are a content
 * container, a logo container, an edit-text container with a MaterialEditText, and three text
 * views for login, resend and the remaining wait time. The static inflate overloads create the
 * tree through inflateInternal, while the bind overloads wrap a view that is already inflated. The
 * fields are final and set once from a subclass's resolved views.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;

public abstract class FragmentLoginCodeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final MaterialEditText editText;

  @NonNull
  public final LinearLayout editTextContainer;

  @NonNull
  public final TextView login;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView timeWaitRepeatTextView;

  /**
   * Stores the seven views that a subclass resolved. _localFieldCount is forwarded to
   * ViewDataBinding as the count of observable local fields.
   */
  public FragmentLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentContainer, MaterialEditText editText,
      LinearLayout editTextContainer, TextView login, FrameLayout logoContainer,
      TextView resend, TextView timeWaitRepeatTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.login = login;
    this.logoContainer = logoContainer;
    this.resend = resend;
    this.timeWaitRepeatTextView = timeWaitRepeatTextView;
  }

  /**
   * Delegates with a null component. When attachToRoot is false, root only supplies layout
   * parameters and the caller attaches the result.
   */
  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates R.layout.fragment_login_code through inflateInternal with the given component, which
   * may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginCodeBinding>inflateInternal(inflater, R.layout.fragment_login_code, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, leaving the returned view detached.
   */
  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginCodeBinding>inflateInternal(inflater, R.layout.fragment_login_code, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with a null component.
   */
  public static FragmentLoginCodeBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Looks up the binding for view under this layout id through ViewDataBinding.bind and casts it.
   * A view from another layout makes the cast fail.
   */
  @Deprecated
  public static FragmentLoginCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginCodeBinding)bind(component, view, R.layout.fragment_login_code);
  }
}
