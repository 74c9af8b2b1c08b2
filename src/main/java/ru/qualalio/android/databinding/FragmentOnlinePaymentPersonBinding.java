/*
 * Exposes nineteen views of the fragment_online_payment_person layout as public final fields. They
 * include an AppBarLayout, five MaterialEditText inputs, three LinearLayouts, three TextViews, a
 * CustomSpinner, a GoogleCardToggleButtonView, an AppCompatCheckBox, a ConstraintLayout, an
 * ImageView, a Button and a plain View. Callers get an instance from inflate or bind. The short
 * overloads pass null down to the forms that call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_online_payment_person. A subclass supplies the views through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;
import ru.qualalio.android.view.googleCardToggleButtonView.GoogleCardToggleButtonView;

public abstract class FragmentOnlinePaymentPersonBinding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  public final ImageView backButton;

  public final Button continueButton;

  public final LinearLayout fragmentOnlinePaymentPersonContainerUserDataRl;

  /**
   * One of five MaterialEditText fields, alongside fragmentOnlinePeymentPersonPhoneMail,
   * middleName, name and surname. Because they share a type, the subclass's argument order is the
   * only thing keeping them apart.
   */
  public final MaterialEditText fragmentOnlinePaymentPersonFio;

  /**
   * A view type from the app's own view package; this class only stores the reference.
   */
  public final GoogleCardToggleButtonView fragmentOnlinePaymentPersonGooglepayBtn;

  public final TextView fragmentOnlinePaymentPersonPayTv;

  public final ConstraintLayout fragmentOnlinePaymentPersonPaymentWaySaveLl;

  public final TextView fragmentOnlinePaymentPersonPublicOfertaExplanationTv;

  public final AppCompatCheckBox fragmentOnlinePaymentPersonSavePaymentWayCb;

  public final MaterialEditText fragmentOnlinePeymentPersonPhoneMail;

  public final TextView menuToolbarTitle;

  public final MaterialEditText middleName;

  public final MaterialEditText name;

  public final LinearLayout phoneContainer;

  public final CustomSpinner phoneRegionCode;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  public final View shadow;

  public final MaterialEditText surname;

  public final LinearLayout toolbar;

  /**
   * Parameters arrive in alphabetical field order and are stored unchanged. A subclass must pass
   * views in exactly this sequence, because many share a type: five MaterialEditText, three
   * LinearLayout and three TextView parameters would accept each other's views with no cast error.
   */
  public FragmentOnlinePaymentPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ImageView backButton, Button continueButton,
      LinearLayout fragmentOnlinePaymentPersonContainerUserDataRl,
      MaterialEditText fragmentOnlinePaymentPersonFio,
      GoogleCardToggleButtonView fragmentOnlinePaymentPersonGooglepayBtn,
      TextView fragmentOnlinePaymentPersonPayTv,
      ConstraintLayout fragmentOnlinePaymentPersonPaymentWaySaveLl,
      TextView fragmentOnlinePaymentPersonPublicOfertaExplanationTv,
      AppCompatCheckBox fragmentOnlinePaymentPersonSavePaymentWayCb,
      MaterialEditText fragmentOnlinePeymentPersonPhoneMail, TextView menuToolbarTitle,
      MaterialEditText middleName, MaterialEditText name, LinearLayout phoneContainer,
      CustomSpinner phoneRegionCode, View shadow, MaterialEditText surname, LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.fragmentOnlinePaymentPersonContainerUserDataRl = fragmentOnlinePaymentPersonContainerUserDataRl;
    this.fragmentOnlinePaymentPersonFio = fragmentOnlinePaymentPersonFio;
    this.fragmentOnlinePaymentPersonGooglepayBtn = fragmentOnlinePaymentPersonGooglepayBtn;
    this.fragmentOnlinePaymentPersonPayTv = fragmentOnlinePaymentPersonPayTv;
    this.fragmentOnlinePaymentPersonPaymentWaySaveLl = fragmentOnlinePaymentPersonPaymentWaySaveLl;
    this.fragmentOnlinePaymentPersonPublicOfertaExplanationTv = fragmentOnlinePaymentPersonPublicOfertaExplanationTv;
    this.fragmentOnlinePaymentPersonSavePaymentWayCb = fragmentOnlinePaymentPersonSavePaymentWayCb;
    this.fragmentOnlinePeymentPersonPhoneMail = fragmentOnlinePeymentPersonPhoneMail;
    this.menuToolbarTitle = menuToolbarTitle;
    this.middleName = middleName;
    this.name = name;
    this.phoneContainer = phoneContainer;
    this.phoneRegionCode = phoneRegionCode;
    this.shadow = shadow;
    this.surname = surname;
    this.toolbar = toolbar;
  }

  public static FragmentOnlinePaymentPersonBinding inflate(LayoutInflater inflater) {
    // Null selects the (LayoutInflater, Object) overload, inflating with no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentOnlinePaymentPersonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards a null component to the deprecated four-argument form, which is the one that calls
    // inflateInternal on this path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentOnlinePaymentPersonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentOnlinePaymentPersonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_person, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentOnlinePaymentPersonBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentOnlinePaymentPersonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online_payment_person, null, false, component);
  }

  public static FragmentOnlinePaymentPersonBinding bind(View view) {
    // Null selects the two-argument bind, which passes the view and this layout id to
    // ViewDataBinding.bind and casts the result to this type.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOnlinePaymentPersonBinding bind(View view,
      Object component) {
    return (FragmentOnlinePaymentPersonBinding)bind(component, view, R.layout.fragment_online_payment_person);
  }
}
