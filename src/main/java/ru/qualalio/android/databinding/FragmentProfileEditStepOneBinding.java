/*
 * Holds typed references to the views of the layout R.layout.fragment_profile_edit_step_one, so
 * screen code can reach each widget without looking it up by id. Every public field is final and
 * is set once by the constructor, which a concrete subclass calls with the views it found in the
 * inflated tree. The static inflate overloads all lead to ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads lead to ViewDataBinding.bind. Each uses DataBindingUtil's
 * default component when the caller gives none. The inflate forms differ only in whether a parent
 * ViewGroup supplies layout params and receives the inflated view.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.qualalio.android.R;

/**
 * Abstract, so callers get instances through the static inflate and bind methods rather than by
 * construction.
 */
public abstract class FragmentProfileEditStepOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthDateEditErrorInfo;

  @NonNull
  public final ImageView birthDateEditInfoImage;

  @NonNull
  public final ImageView birthDateInfoImage;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView birthDateTitle;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as TextView rather than Button, so only TextView methods are reachable through this
   * field without a cast; nextStepButton below is the same.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView convenientPostOfficesInfoImage;

  @NonNull
  public final TextView convenientPostOfficesRecvTitle;

  @NonNull
  public final TextView convenientPostOfficesSendTitle;

  @NonNull
  public final TextView convenientPostOfficesTitle;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView emailEditError;

  @NonNull
  public final ImageView emailEditInfoImage;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final MaterialCheckBox femaleSexCheckBox;

  @NonNull
  public final FrameLayout fragmentProfileRootFl;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view the layout lists as a
   * member, not a single widget.
   */
  @NonNull
  public final Group gEDIInfoImage;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final ImageView lastNameEditInfoImage;

  @NonNull
  public final MaterialCheckBox maleSexCheckBox;

  @NonNull
  public final ImageView mapRecvImage;

  @NonNull
  public final ImageView mapSendImage;

  @NonNull
  public final MaterialCheckBox middleNameCheckBox;

  @NonNull
  public final EditText middleNameEdit;

  @NonNull
  public final ImageView middleNameEditInfoImage;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView nameEditInfoImage;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final EditText recvOfficeEdit;

  @NonNull
  public final ImageView recvOfficeInfoImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText sendOfficeEdit;

  @NonNull
  public final ImageView sendOfficeInfoImage;

  @NonNull
  public final ImageView sexInfoImage;

  @NonNull
  public final TextView sexTitle;

  /**
   * Parameters are positional and follow the alphabetical order of the fields, not the order of
   * views in the layout. Many share a type (ImageView, TextView, EditText), so swapping two
   * arguments still compiles but points a field at the wrong widget. _localFieldCount sizes
   * ViewDataBinding's table of observed fields, and the subclass passes 0.
   */
  public FragmentProfileEditStepOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView birthDateEditErrorInfo, ImageView birthDateEditInfoImage,
      ImageView birthDateInfoImage, TextView birthDateText, TextView birthDateTitle,
      ImageView closeButton, TextView confirmButton, Button continueButton,
      ImageView convenientPostOfficesInfoImage, TextView convenientPostOfficesRecvTitle,
      TextView convenientPostOfficesSendTitle, TextView convenientPostOfficesTitle,
      EditText emailEdit, TextView emailEditError, ImageView emailEditInfoImage,
      TextView emailTitle, MaterialCheckBox femaleSexCheckBox, FrameLayout fragmentProfileRootFl,
      Group gEDIInfoImage, EditText lastNameEdit, ImageView lastNameEditInfoImage,
      MaterialCheckBox maleSexCheckBox, ImageView mapRecvImage, ImageView mapSendImage,
      MaterialCheckBox middleNameCheckBox, EditText middleNameEdit, ImageView middleNameEditInfoImage,
      EditText nameEdit, ImageView nameEditInfoImage, TextView nextStepButton,
      EditText recvOfficeEdit, ImageView recvOfficeInfoImage, NestedScrollView scrollView,
      EditText sendOfficeEdit, ImageView sendOfficeInfoImage, ImageView sexInfoImage,
      TextView sexTitle) {
    // The base constructor has to run before any field assignment; it records the root view and
    // the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthDateEditErrorInfo = birthDateEditErrorInfo;
    this.birthDateEditInfoImage = birthDateEditInfoImage;
    this.birthDateInfoImage = birthDateInfoImage;
    this.birthDateText = birthDateText;
    this.birthDateTitle = birthDateTitle;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.continueButton = continueButton;
    this.convenientPostOfficesInfoImage = convenientPostOfficesInfoImage;
    this.convenientPostOfficesRecvTitle = convenientPostOfficesRecvTitle;
    this.convenientPostOfficesSendTitle = convenientPostOfficesSendTitle;
    this.convenientPostOfficesTitle = convenientPostOfficesTitle;
    this.emailEdit = emailEdit;
    this.emailEditError = emailEditError;
    this.emailEditInfoImage = emailEditInfoImage;
    this.emailTitle = emailTitle;
    this.femaleSexCheckBox = femaleSexCheckBox;
    this.fragmentProfileRootFl = fragmentProfileRootFl;
    this.gEDIInfoImage = gEDIInfoImage;
    this.lastNameEdit = lastNameEdit;
    this.lastNameEditInfoImage = lastNameEditInfoImage;
    this.maleSexCheckBox = maleSexCheckBox;
    this.mapRecvImage = mapRecvImage;
    this.mapSendImage = mapSendImage;
    this.middleNameCheckBox = middleNameCheckBox;
    this.middleNameEdit = middleNameEdit;
    this.middleNameEditInfoImage = middleNameEditInfoImage;
    this.nameEdit = nameEdit;
    this.nameEditInfoImage = nameEditInfoImage;
    this.nextStepButton = nextStepButton;
    this.recvOfficeEdit = recvOfficeEdit;
    this.recvOfficeInfoImage = recvOfficeInfoImage;
    this.scrollView = scrollView;
    this.sendOfficeEdit = sendOfficeEdit;
    this.sendOfficeInfoImage = sendOfficeInfoImage;
    this.sexInfoImage = sexInfoImage;
    this.sexTitle = sexTitle;
  }

  /**
   * Inflates with no parent and without attaching, going through the two-argument overload with
   * the default component.
   */
  @NonNull
  public static FragmentProfileEditStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params for the inflated root view, and attachToRoot decides
   * whether the view is also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentProfileEditStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's resource id so inflateInternal inflates the view tree and builds the
   * binding in one call; component is forwarded unchanged and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileEditStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditStepOneBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_step_one, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false, so the returned
   * root view has no layout params from a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileEditStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditStepOneBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_step_one, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_profile_edit_step_one, using the default
   * component.
   */
  public static FragmentProfileEditStepOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes ViewDataBinding.bind produced a binding for this layout id, so the view
   * passed should be the root of that layout.
   */
  @Deprecated
  public static FragmentProfileEditStepOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProfileEditStepOneBinding)bind(component, view, R.layout.fragment_profile_edit_step_one);
  }
}
