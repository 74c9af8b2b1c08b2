/*
 * Declares the view and included-layout references of the profile layout, and the static ways to
 * obtain a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_profile, and every bind overload ends in the base bind with the same layout
 * id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * subclass maps the views and hands them to the constructor, which only stores them in the final
 * fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final ProgressWheel balanceLoading;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Included layouts are held as their own bindings, so their views are reached through these
   * objects rather than as direct fields of this class.
   */
  @NonNull
  public final ItemEditProfileBinding editProfile;

  @NonNull
  public final ItemCabinetBinding feedback;

  @NonNull
  public final TextView fragmentProfileContactUsTv;

  @NonNull
  public final ImageView fragmentProfilePhoneImage;

  @NonNull
  public final FrameLayout fragmentProfileRootFl;

  @NonNull
  public final ImageView fragmentProfileTelegramImage;

  @NonNull
  public final ImageView fragmentProfileWhatsappImage;

  /**
   * This is the one included row of the extended-area type; the other cabinet rows share
   * ItemCabinetBinding.
   */
  @NonNull
  public final ItemCabinetExtendedAreaBinding getIdentify;

  @NonNull
  public final ItemCabinetBinding issuanceOrders;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final LinearLayout kilometerPrivilegesContainer;

  @NonNull
  public final TextView kilometerPrivilegesTv;

  @NonNull
  public final ItemCabinetBinding news;

  @NonNull
  public final ItemCabinetBinding onlinePayment;

  @NonNull
  public final ItemCabinetBinding profileEvaulateApp;

  @NonNull
  public final LayoutProfileHeaderBinding profileHeader;

  @NonNull
  public final ItemCabinetBinding requestDelivery;

  @NonNull
  public final Space spaceBottomButtonsV;

  @NonNull
  public final ItemCabinetBinding templates;

  /**
   * Parameters run in the same alphabetical order as the fields. _localFieldCount tells the base
   * class how many observed objects to track; FragmentProfileBindingImpl passes 10, one per
   * included binding.
   */
  public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balance, LinearLayout balanceContainer, ProgressWheel balanceLoading,
      ConstraintLayout container, ItemEditProfileBinding editProfile, ItemCabinetBinding feedback,
      TextView fragmentProfileContactUsTv, ImageView fragmentProfilePhoneImage,
      FrameLayout fragmentProfileRootFl, ImageView fragmentProfileTelegramImage,
      ImageView fragmentProfileWhatsappImage, ItemCabinetExtendedAreaBinding getIdentify,
      ItemCabinetBinding issuanceOrders, LinearLayout itemsContainer,
      LinearLayout kilometerPrivilegesContainer, TextView kilometerPrivilegesTv,
      ItemCabinetBinding news, ItemCabinetBinding onlinePayment,
      ItemCabinetBinding profileEvaulateApp, LayoutProfileHeaderBinding profileHeader,
      ItemCabinetBinding requestDelivery, Space spaceBottomButtonsV, ItemCabinetBinding templates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.balanceContainer = balanceContainer;
    this.balanceLoading = balanceLoading;
    this.container = container;
    this.editProfile = editProfile;
    this.feedback = feedback;
    this.fragmentProfileContactUsTv = fragmentProfileContactUsTv;
    this.fragmentProfilePhoneImage = fragmentProfilePhoneImage;
    this.fragmentProfileRootFl = fragmentProfileRootFl;
    this.fragmentProfileTelegramImage = fragmentProfileTelegramImage;
    this.fragmentProfileWhatsappImage = fragmentProfileWhatsappImage;
    this.getIdentify = getIdentify;
    this.issuanceOrders = issuanceOrders;
    this.itemsContainer = itemsContainer;
    this.kilometerPrivilegesContainer = kilometerPrivilegesContainer;
    this.kilometerPrivilegesTv = kilometerPrivilegesTv;
    this.news = news;
    this.onlinePayment = onlinePayment;
    this.profileEvaulateApp = profileEvaulateApp;
    this.profileHeader = profileHeader;
    this.requestDelivery = requestDelivery;
    this.spaceBottomButtonsV = spaceBottomButtonsV;
    this.templates = templates;
  }

  /**
   * Inflates with the default component. attachToRoot decides whether the new root is added to
   * root or only takes its layout params.
   */
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_profile, because the lookup
    // is keyed by that layout id.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
