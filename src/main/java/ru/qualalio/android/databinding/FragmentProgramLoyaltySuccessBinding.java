/*
 * Declares the typed handle for the loyalty success layout, exposing a button, two texts and an
 * icon as public final fields. Static factories inflate R.layout.fragment_program_loyalty_success
 * or bind an existing view through ViewDataBinding, and each casts the result to this type. A
 * subclass fills the fields through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentProgramLoyaltySuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button goToLkBtn;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final ImageView starsIcon;

  @NonNull
  public final TextView thankText;

  /**
   * Parameters are in alphabetical order of field name. The two TextView parameters, registerText
   * and thankText, must be passed in that order, or the texts are swapped without any compile
   * error.
   */
  public FragmentProgramLoyaltySuccessBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull Button goToLkBtn,
      @NonNull TextView registerText, @NonNull ImageView starsIcon, @NonNull TextView thankText) {
    // _localFieldCount sizes the superclass's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.goToLkBtn = goToLkBtn;
    this.registerText = registerText;
    this.starsIcon = starsIcon;
    this.thankText = thankText;
  }

  @NonNull
  public static FragmentProgramLoyaltySuccessBinding bind(@NonNull View root) {
      // Delegates with no binding component.
      return bind(root, null);
  }

  @NonNull
  public static FragmentProgramLoyaltySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attach) {
      // Delegates with no binding component.
      return inflate(inflater, viewGroup, attach, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltySuccessBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The cast relies on root having been inflated from fragment_program_loyalty_success.
    return (FragmentProgramLoyaltySuccessBinding)bind(component, root, R.layout.fragment_program_loyalty_success);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only provides
    // layout parameters.
    return (FragmentProgramLoyaltySuccessBinding)inflateInternal(inflater, R.layout.fragment_program_loyalty_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramLoyaltySuccessBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, not attached, and with no component.
      return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new view detached, so the caller has to add it to a
    // hierarchy.
    return (FragmentProgramLoyaltySuccessBinding)inflateInternal(inflater, R.layout.fragment_program_loyalty_success, null, false, component);
  }
}
