/*
 * Holds non-null references to the views of the fragment_new_entity_third_person layout, plus
 * static factories that produce them. The inflate overloads build a new view tree from the layout
 * resource, and bind wraps a tree that already exists. Every path ends in ViewDataBinding, with a
 * null component unless a deprecated overload is called directly.
 * FragmentNewEntityThirdPersonBindingImpl finds each view and passes it to the constructor, which
 * stores it in a public final field, so the references cannot change for the life of the binding.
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

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentNewEntityThirdPersonBinding extends ViewDataBinding {

  @NonNull public final LinearLayout container;

  @NonNull public final TextView continueButton;

  @NonNull public final MaterialEditText email;

  @NonNull public final MaterialEditText inn;

  @NonNull public final MaterialEditText kpp;

  @NonNull public final MaterialEditText middleName;

  @NonNull public final MaterialEditText name;

  @NonNull public final LinearLayout opfContainer;

  @NonNull public final CustomSpinner opfSpinner;

  @NonNull public final MaterialAutoCompleteTextView organizationName;

  @NonNull public final MaterialEditText phoneAdditional;

  @NonNull public final LinearLayout phoneContainer;

  @NonNull public final MaterialEditText phoneMain;

  @NonNull public final CustomSpinner phoneRegionCode;

  @NonNull public final MaterialEditText surname;

  /**
   * Views arrive in alphabetical order of field name, not layout order. Eight parameters share the
   * MaterialEditText type, so swapping two of them still compiles but binds the wrong field.
   */
  public FragmentNewEntityThirdPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView continueButton,
      MaterialEditText email, MaterialEditText inn, MaterialEditText kpp,
      MaterialEditText middleName, MaterialEditText name, LinearLayout opfContainer,
      CustomSpinner opfSpinner, MaterialAutoCompleteTextView organizationName,
      MaterialEditText phoneAdditional, LinearLayout phoneContainer, MaterialEditText phoneMain,
      CustomSpinner phoneRegionCode, MaterialEditText surname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.continueButton = continueButton;
    this.email = email;
    this.inn = inn;
    this.kpp = kpp;
    this.middleName = middleName;
    this.name = name;
    this.opfContainer = opfContainer;
    this.opfSpinner = opfSpinner;
    this.organizationName = organizationName;
    this.phoneAdditional = phoneAdditional;
    this.phoneContainer = phoneContainer;
    this.phoneMain = phoneMain;
    this.phoneRegionCode = phoneRegionCode;
    this.surname = surname;
  }

  /**
   * The call resolves to the (LayoutInflater, Object) overload with a null component. The tree is
   * created with no parent and is not attached, so the caller must add the root to a hierarchy.
   */
  public static FragmentNewEntityThirdPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentNewEntityThirdPersonBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false means no parent supplies layout parameters for the
    // inflated root.
    return ViewDataBinding.<FragmentNewEntityThirdPersonBinding>inflateInternal(inflater, R.layout.fragment_new_entity_third_person, null, false, component);
  }

  /**
   * Use this overload when a parent is needed to resolve the root's layout parameters; when
   * attachToRoot is true, the tree is also added to root.
   */
  public static FragmentNewEntityThirdPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentNewEntityThirdPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNewEntityThirdPersonBinding>inflateInternal(inflater, R.layout.fragment_new_entity_third_person, root, attachToRoot, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones, passing a null
   * component.
   */
  public static FragmentNewEntityThirdPersonBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentNewEntityThirdPersonBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind selects the binding class by the layout id given here, so the cast
    // holds only when the view comes from fragment_new_entity_third_person.
    return (FragmentNewEntityThirdPersonBinding) ViewDataBinding.bind(component, view, R.layout.fragment_new_entity_third_person);
  }
}
