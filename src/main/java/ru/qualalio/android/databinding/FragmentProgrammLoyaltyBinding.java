/*
 * Holds twelve final view references for the fragment_programm_loyalty layout, eleven TextViews
 * and one ImageView, each set once by the constructor. Two static entry points produce an
 * instance: inflate creates a fresh view tree from the layout, while bind wraps a view that is
 * already inflated. Both go through ViewDataBinding with a null component and rely on a subclass
 * to map the views and pass them in.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * Typed view holder for fragment_programm_loyalty: the loyalty member's status, balance and links.
 */
public abstract class FragmentProgrammLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountPayments;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView cashbackPercent;

  @NonNull
  public final TextView editProfileButton;

  @NonNull
  public final TextView howGetButton;

  @NonNull
  public final TextView nextStatusHint;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView termsLink;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView withdrawPercent;

  /**
   * Unlike the other bindings in this package, this constructor is public. Views arrive in
   * alphabetical field order, and the subclass supplies them from slots 1 to 12 in that same
   * order.
   */
  public FragmentProgrammLoyaltyBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull TextView amountPayments,
      @NonNull ImageView backButton,
      @NonNull TextView balance,
      @NonNull TextView cashbackPercent,
      @NonNull TextView editProfileButton,
      @NonNull TextView howGetButton,
      @NonNull TextView nextStatusHint,
      @NonNull TextView statusName,
      @NonNull TextView termsLink,
      @NonNull TextView userName,
      @NonNull TextView userPhone,
      @NonNull TextView withdrawPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountPayments = amountPayments;
    this.backButton = backButton;
    this.balance = balance;
    this.cashbackPercent = cashbackPercent;
    this.editProfileButton = editProfileButton;
    this.howGetButton = howGetButton;
    this.nextStatusHint = nextStatusHint;
    this.statusName = statusName;
    this.termsLink = termsLink;
    this.userName = userName;
    this.userPhone = userPhone;
    this.withdrawPercent = withdrawPercent;
  }

  @NonNull
  public static FragmentProgrammLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProgrammLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_programm_loyalty, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentProgrammLoyaltyBinding bind(@NonNull View view) {
    // The view must come from fragment_programm_loyalty. The cast assumes the binding resolved for
    // that layout id is this type.
    return (FragmentProgrammLoyaltyBinding)bind(null, view, R.layout.fragment_programm_loyalty);
  }
}
