/*
 * Exposes the views of the fragment_new_enterpreneur_third_person layout as typed final fields:
 * one TextView, seven MaterialEditText inputs and a CustomSpinner. A concrete subclass maps the
 * inflated view tree and passes each view to the protected constructor, which stores them once.
 * The static inflate method is the entry point: it inflates the layout and returns that subclass
 * instance.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.rengwuxian.materialedittext.MaterialEditText;
import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentNewEnterpreneurThirdPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final MaterialEditText email;

  @NonNull
  public final MaterialEditText inn;

  @NonNull
  public final MaterialEditText middleName;

  @NonNull
  public final MaterialEditText name;

  @NonNull
  public final MaterialEditText organizationName;

  @NonNull
  public final MaterialEditText phoneMain;

  @NonNull
  public final CustomSpinner phoneRegionCode;

  @NonNull
  public final MaterialEditText surname;

  /**
   * Callers pass the views in alphabetical field order, not layout order. The subclass reorders
   * its mapped array to match.
   */
  protected FragmentNewEnterpreneurThirdPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueButton,
      MaterialEditText email,
      MaterialEditText inn,
      MaterialEditText middleName,
      MaterialEditText name,
      MaterialEditText organizationName,
      MaterialEditText phoneMain,
      CustomSpinner phoneRegionCode,
      MaterialEditText surname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.email = email;
    this.inn = inn;
    this.middleName = middleName;
    this.name = name;
    this.organizationName = organizationName;
    this.phoneMain = phoneMain;
    this.phoneRegionCode = phoneRegionCode;
    this.surname = surname;
  }

  @NonNull
  public static FragmentNewEnterpreneurThirdPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding component passed is null. With attachToRoot false, the root ViewGroup only
    // supplies layout parameters, and the new tree is not added to it.
    return ViewDataBinding.<FragmentNewEnterpreneurThirdPersonBinding>inflateInternal(inflater, R.layout.fragment_new_enterpreneur_third_person, root, attachToRoot, null);
  }
}
