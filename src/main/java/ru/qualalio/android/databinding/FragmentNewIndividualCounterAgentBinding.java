/*
 * Exposes the twenty views of the fragment_new_individual_counter_agent layout as public final
 * fields, plus static factories that create or wrap that layout. The inflate overloads build a new
 * tree from the layout resource, and bind attaches to an existing one. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with a null component unless a
 * deprecated overload is called directly. FragmentNewIndividualCounterAgentBindingImpl looks up
 * each view and passes it to the constructor, so the fields are set once and never reassigned.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentNewIndividualCounterAgentBinding extends ViewDataBinding {

  @NonNull public final LinearLayout container;

  @NonNull public final TextView continueButton;

  @NonNull public final MaterialEditText counterAgentEmail;

  @NonNull public final MaterialEditText counterAgentMiddleName;

  @NonNull public final MaterialEditText counterAgentName;

  @NonNull public final MaterialEditText counterAgentSurname;

  @NonNull public final MaterialEditText date;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View dateClickableZone;

  /**
   * The only Material Components TextInputLayout here; the other text fields use MaterialEditText.
   */
  @NonNull public final TextInputLayout dateTextInputLayout;

  /**
   * Also a plain View with no more specific type.
   */
  @NonNull public final View divider;

  @NonNull public final MaterialEditText documentNumber;

  @NonNull public final MaterialEditText documentSeries;

  @NonNull public final LinearLayout documentSeriesContainer;

  @NonNull public final CustomSpinner documentType;

  @NonNull public final LinearLayout documentTypeContainer;

  @NonNull public final RelativeLayout flDocumentDateRl;

  @NonNull public final MaterialEditText hintDateEditText;

  @NonNull public final LinearLayout phoneContainer;

  @NonNull public final MaterialEditText phoneMain;

  @NonNull public final CustomSpinner phoneRegionCode;

  /**
   * Parameters follow alphabetical field order, not layout order. Nine of them are
   * MaterialEditText, so a caller that mixes up positions still compiles but gets the wrong views
   * in the fields.
   */
  public FragmentNewIndividualCounterAgentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView continueButton,
      MaterialEditText counterAgentEmail, MaterialEditText counterAgentMiddleName,
      MaterialEditText counterAgentName, MaterialEditText counterAgentSurname,
      MaterialEditText date, View dateClickableZone, TextInputLayout dateTextInputLayout,
      View divider, MaterialEditText documentNumber, MaterialEditText documentSeries,
      LinearLayout documentSeriesContainer, CustomSpinner documentType,
      LinearLayout documentTypeContainer, RelativeLayout flDocumentDateRl,
      MaterialEditText hintDateEditText, LinearLayout phoneContainer, MaterialEditText phoneMain,
      CustomSpinner phoneRegionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.continueButton = continueButton;
    this.counterAgentEmail = counterAgentEmail;
    this.counterAgentMiddleName = counterAgentMiddleName;
    this.counterAgentName = counterAgentName;
    this.counterAgentSurname = counterAgentSurname;
    this.date = date;
    this.dateClickableZone = dateClickableZone;
    this.dateTextInputLayout = dateTextInputLayout;
    this.divider = divider;
    this.documentNumber = documentNumber;
    this.documentSeries = documentSeries;
    this.documentSeriesContainer = documentSeriesContainer;
    this.documentType = documentType;
    this.documentTypeContainer = documentTypeContainer;
    this.flDocumentDateRl = flDocumentDateRl;
    this.hintDateEditText = hintDateEditText;
    this.phoneContainer = phoneContainer;
    this.phoneMain = phoneMain;
    this.phoneRegionCode = phoneRegionCode;
  }

  /**
   * The call resolves to the (LayoutInflater, Object) overload with a null component. The result
   * has no parent and is not attached to any hierarchy.
   */
  public static FragmentNewIndividualCounterAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndividualCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false means no parent supplies layout parameters for the
    // inflated root view.
    return ViewDataBinding.<FragmentNewIndividualCounterAgentBinding>inflateInternal(inflater, R.layout.fragment_new_individual_counter_agent, null, false, component);
  }

  /**
   * Supplies a parent so the root's layout parameters can be resolved. The tree is added to that
   * parent only when attachToRoot is true.
   */
  public static FragmentNewIndividualCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndividualCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Both inflate paths end here or in the two-argument variant, always with the
    // fragment_new_individual_counter_agent layout id.
    return ViewDataBinding.<FragmentNewIndividualCounterAgentBinding>inflateInternal(inflater, R.layout.fragment_new_individual_counter_agent, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of creating one, with a null
   * component.
   */
  public static FragmentNewIndividualCounterAgentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentNewIndividualCounterAgentBinding bind(@NonNull View view, Object component) {
    // The binding class is chosen from the layout id passed here, so the cast is valid only when
    // the view really comes from fragment_new_individual_counter_agent.
    return (FragmentNewIndividualCounterAgentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_new_individual_counter_agent);
  }
}
