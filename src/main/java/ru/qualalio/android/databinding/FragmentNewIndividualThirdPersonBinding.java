/*
 * Gives typed, non-null access to the seventeen views of the fragment_new_individual_third_person
 * layout, plus static factories for it. The inflate overloads create a fresh tree from the layout
 * resource, and bind wraps an existing tree. All of them end in ViewDataBinding with the same
 * layout id, and the component is null unless a deprecated overload is used directly.
 * FragmentNewIndividualThirdPersonBindingImpl resolves the views and passes them to the
 * constructor, which stores each in a final field that never changes afterwards.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentNewIndividualThirdPersonBinding extends ViewDataBinding {

  @NonNull public final LinearLayout container;

  @NonNull public final TextView continueButton;

  @NonNull public final MaterialEditText date;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View dateClickableZone;

  /**
   * Also plain View with no more specific type.
   */
  @NonNull public final View divider;

  @NonNull public final MaterialEditText documentNumber;

  @NonNull public final MaterialEditText documentSeries;

  @NonNull public final LinearLayout documentSeriesContainer;

  @NonNull public final CustomSpinner documentType;

  @NonNull public final MaterialEditText email;

  @NonNull public final MaterialEditText hintDateEditText;

  @NonNull public final MaterialEditText middleName;

  @NonNull public final MaterialEditText name;

  @NonNull public final LinearLayout phoneContainer;

  @NonNull public final MaterialEditText phoneMain;

  @NonNull public final CustomSpinner phoneRegionCode;

  @NonNull public final MaterialEditText surname;

  /**
   * Parameters are ordered alphabetically by field name. Nine share the MaterialEditText type, so
   * a misplaced argument compiles and silently binds the wrong field.
   */
  public FragmentNewIndividualThirdPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView continueButton,
      MaterialEditText date, View dateClickableZone, View divider,
      MaterialEditText documentNumber, MaterialEditText documentSeries,
      LinearLayout documentSeriesContainer, CustomSpinner documentType, MaterialEditText email,
      MaterialEditText hintDateEditText, MaterialEditText middleName, MaterialEditText name,
      LinearLayout phoneContainer, MaterialEditText phoneMain, CustomSpinner phoneRegionCode,
      MaterialEditText surname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.continueButton = continueButton;
    this.date = date;
    this.dateClickableZone = dateClickableZone;
    this.divider = divider;
    this.documentNumber = documentNumber;
    this.documentSeries = documentSeries;
    this.documentSeriesContainer = documentSeriesContainer;
    this.documentType = documentType;
    this.email = email;
    this.hintDateEditText = hintDateEditText;
    this.middleName = middleName;
    this.name = name;
    this.phoneContainer = phoneContainer;
    this.phoneMain = phoneMain;
    this.phoneRegionCode = phoneRegionCode;
    this.surname = surname;
  }

  /**
   * The call resolves to the (LayoutInflater, Object) overload with a null component. The new tree
   * has no parent and is not attached.
   */
  public static FragmentNewIndividualThirdPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndividualThirdPersonBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With root null and attachToRoot false, no parent supplies layout parameters for the root
    // view.
    return ViewDataBinding.<FragmentNewIndividualThirdPersonBinding>inflateInternal(inflater, R.layout.fragment_new_individual_third_person, null, false, component);
  }

  /**
   * Pass a parent here when the root's layout parameters need one. The tree is added to that
   * parent only if attachToRoot is true.
   */
  public static FragmentNewIndividualThirdPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndividualThirdPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNewIndividualThirdPersonBinding>inflateInternal(inflater, R.layout.fragment_new_individual_third_person, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one, passing a null
   * component.
   */
  public static FragmentNewIndividualThirdPersonBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentNewIndividualThirdPersonBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id given here, so the cast is
    // valid only for views inflated from fragment_new_individual_third_person.
    return (FragmentNewIndividualThirdPersonBinding) ViewDataBinding.bind(component, view, R.layout.fragment_new_individual_third_person);
  }
}
