/*
 * Declares the typed handle for the loyalty registration layout, exposing the phone input, its
 * hint and explanation texts, the rules checkbox and text, a sign-in suggestion, and the back and
 * next controls. Static factories inflate R.layout.fragment_program_loyalty_register or bind an
 * existing view through ViewDataBinding, then cast the result to this type. A subclass passes the
 * views into the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentProgramLoyaltyRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox acceptRulesCb;

  @NonNull
  public final ImageView backButtonIv;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final Button nextButton;

  /**
   * phoneExplain, phoneHint, rulesText and suggestionAuthText are all TextView, so only the
   * constructor's argument order tells them apart.
   */
  @NonNull
  public final TextView phoneExplain;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView suggestionAuthText;

  /**
   * Parameters are in alphabetical order of field name. Because four parameters share the TextView
   * type, a subclass that passes them in the wrong order still compiles but binds the wrong texts.
   */
  public FragmentProgramLoyaltyRegisterBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull CheckBox acceptRulesCb,
      @NonNull ImageView backButtonIv, @NonNull EditText inputPhone, @NonNull Button nextButton,
      @NonNull TextView phoneExplain, @NonNull TextView phoneHint, @NonNull TextView rulesText,
      @NonNull TextView suggestionAuthText) {
    // _localFieldCount sizes the superclass's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptRulesCb = acceptRulesCb;
    this.backButtonIv = backButtonIv;
    this.inputPhone = inputPhone;
    this.nextButton = nextButton;
    this.phoneExplain = phoneExplain;
    this.phoneHint = phoneHint;
    this.rulesText = rulesText;
    this.suggestionAuthText = suggestionAuthText;
  }

  @NonNull
  public static FragmentProgramLoyaltyRegisterBinding bind(@NonNull View root) {
      // Delegates with no binding component.
      return bind(root, null);
  }

  @NonNull
  public static FragmentProgramLoyaltyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attach) {
      // Delegates with no binding component.
      return inflate(inflater, viewGroup, attach, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltyRegisterBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The cast relies on root having been inflated from fragment_program_loyalty_register.
    return (FragmentProgramLoyaltyRegisterBinding)bind(component, root, R.layout.fragment_program_loyalty_register);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return (FragmentProgramLoyaltyRegisterBinding)inflateInternal(inflater, R.layout.fragment_program_loyalty_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramLoyaltyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, not attached, and with no component.
      return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached for the caller to add.
    return (FragmentProgramLoyaltyRegisterBinding)inflateInternal(inflater, R.layout.fragment_program_loyalty_register, null, false, component);
  }
}
