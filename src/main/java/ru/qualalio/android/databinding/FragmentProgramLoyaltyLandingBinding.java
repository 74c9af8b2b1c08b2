/*
 * Declares the typed handle for the loyalty landing layout, exposing its list, rules link and
 * register button as public final fields. Static factories inflate
 * R.layout.fragment_program_loyalty_landing or bind an existing view through ViewDataBinding, then
 * cast the result to this type. A subclass supplies the views through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class FragmentProgramLoyaltyLandingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView landingList;

  @NonNull
  public final TextView loyaltyRulesLink;

  @NonNull
  public final Button registerButton;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its casts in that
   * order.
   */
  public FragmentProgramLoyaltyLandingBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull RecyclerView landingList,
      @NonNull TextView loyaltyRulesLink, @NonNull Button registerButton) {
    // _localFieldCount sizes the superclass's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.landingList = landingList;
    this.loyaltyRulesLink = loyaltyRulesLink;
    this.registerButton = registerButton;
  }

  @NonNull
  public static FragmentProgramLoyaltyLandingBinding bind(@NonNull View root) {
      // Delegates with no binding component.
      return bind(root, null);
  }

  @NonNull
  public static FragmentProgramLoyaltyLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attach) {
      // Delegates with no binding component.
      return inflate(inflater, viewGroup, attach, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltyLandingBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The cast relies on root having been inflated from fragment_program_loyalty_landing.
    return (FragmentProgramLoyaltyLandingBinding)bind(component, root, R.layout.fragment_program_loyalty_landing);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltyLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return (FragmentProgramLoyaltyLandingBinding)inflateInternal(inflater, R.layout.fragment_program_loyalty_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramLoyaltyLandingBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, not attached, and with no component.
      return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentProgramLoyaltyLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached for the caller to place.
    return (FragmentProgramLoyaltyLandingBinding)inflateInternal(inflater, R.layout.fragment_program_loyalty_landing, null, false, component);
  }
}
