/*
 * Exposes ten views of the fragment_register_code layout as final fields, set once by the
 * protected constructor. These include the root RelativeLayout as contentContainer and a
 * FrameLayout logo container. A subclass maps the inflated tree and supplies the views, and
 * inflate produces that subclass through ViewDataBinding with a null binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.rengwuxian.materialedittext.MaterialEditText;
import ru.qualalio.android.R;

public abstract class FragmentRegisterCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView agree;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final MaterialEditText editText;

  @NonNull
  public final LinearLayout editTextContainer;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView login;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView terms;

  /**
   * Views arrive in alphabetical field order. contentContainer receives the layout root itself,
   * which is mapped at slot 0.
   */
  protected FragmentRegisterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agree,
      CheckBox checkBox,
      RelativeLayout contentContainer,
      MaterialEditText editText,
      LinearLayout editTextContainer,
      TextView hint,
      TextView login,
      FrameLayout logoContainer,
      TextView resend,
      TextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.checkBox = checkBox;
    this.contentContainer = contentContainer;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.hint = hint;
    this.login = login;
    this.logoContainer = logoContainer;
    this.resend = resend;
    this.terms = terms;
  }

  @NonNull
  public static FragmentRegisterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, the tree only borrows
    // root's layout parameters.
    return ViewDataBinding.<FragmentRegisterCodeBinding>inflateInternal(inflater, R.layout.fragment_register_code, root, attachToRoot, null);
  }
}
