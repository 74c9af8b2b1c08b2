/*
 * Gives typed references to the views of the fragment_individual_entrepreneur_counter_agent
 * layout, so callers can reach its five text inputs, the phone region spinner and number field,
 * and the continue button without looking them up by id. Callers get an instance in one of two
 * ways. The static inflate overloads create a new view tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. In
 * both cases a concrete subclass fills the final fields through the constructor, and because the
 * fields are final they stay tied to that one view tree.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentIndividualEntrepreneurCounterAgentBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final MaterialEditText editTextEmail;

  @NonNull
  public final MaterialEditText editTextFirstName;

  @NonNull
  public final MaterialEditText editTextInn;

  @NonNull
  public final MaterialEditText editTextNomination;

  @NonNull
  public final MaterialEditText editTextSurname;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final MaterialEditText phoneMain;

  @NonNull
  public final CustomSpinner phoneRegionCode;

  /**
   * Stores each view that the subclass has already resolved. _localFieldCount goes to
   * ViewDataBinding as the number of observable local fields; the subclass in this document passes
   * 0.
   */
  public FragmentIndividualEntrepreneurCounterAgentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView continueButton, MaterialEditText editTextEmail,
      MaterialEditText editTextFirstName, MaterialEditText editTextInn,
      MaterialEditText editTextNomination, MaterialEditText editTextSurname,
      LinearLayout linearContainer, LinearLayout phoneContainer, MaterialEditText phoneMain,
      CustomSpinner phoneRegionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextInn = editTextInn;
    this.editTextNomination = editTextNomination;
    this.editTextSurname = editTextSurname;
    this.linearContainer = linearContainer;
    this.phoneContainer = phoneContainer;
    this.phoneMain = phoneMain;
    this.phoneRegionCode = phoneRegionCode;
  }

  /**
   * Passes a null component to the four-argument overload. When attachToRoot is false, root only
   * supplies layout parameters, so the caller must still add the returned root view somewhere.
   */
  @NonNull
  public static FragmentIndividualEntrepreneurCounterAgentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Builds the view tree from this layout's resource id through inflateInternal; component may be
   * null.
   */
  @NonNull
  @Deprecated
  public static FragmentIndividualEntrepreneurCounterAgentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndividualEntrepreneurCounterAgentBinding>inflateInternal(inflater, R.layout.fragment_individual_entrepreneur_counter_agent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all: the next overload uses a null root and false for attachToRoot.
   */
  @NonNull
  public static FragmentIndividualEntrepreneurCounterAgentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentIndividualEntrepreneurCounterAgentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndividualEntrepreneurCounterAgentBinding>inflateInternal(inflater, R.layout.fragment_individual_entrepreneur_counter_agent, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, passing a null component.
   */
  public static FragmentIndividualEntrepreneurCounterAgentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Looks up the binding for view under this layout id through ViewDataBinding.bind and casts it.
   * The view therefore has to come from this layout, or the cast fails.
   */
  @Deprecated
  public static FragmentIndividualEntrepreneurCounterAgentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentIndividualEntrepreneurCounterAgentBinding)bind(component, view, R.layout.fragment_individual_entrepreneur_counter_agent);
  }
}
