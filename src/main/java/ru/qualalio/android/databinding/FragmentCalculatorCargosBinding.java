/*
 * Exposes a cargo calculator layout as typed references. These are plain views, such as lists,
 * buttons, text fields and a progress wheel, plus seven nested bindings for included sub-layouts.
 * The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_calculator_cargos. The overloads without a component argument delegate to the
 * deprecated ones, passing DataBindingUtil.getDefaultComponent(). The constructor only stores what
 * it is given, so the concrete subclass that calls it decides which view lands in which field.
 * Every field is final and marked @NonNull, so each reference is fixed for the life of the
 * binding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import ru.qualalio.android.R;

public abstract class FragmentCalculatorCargosBinding extends ViewDataBinding {
  @NonNull
  public final TextView cargoTitle;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScrollView contentContainer;

  /**
   * A nested binding for the included view_direction_date layout, not a View. Its own views are
   * reached through it, and it is invalidated and rebound together with this binding.
   */
  @NonNull
  public final ViewDirectionDateBinding dateView;

  @NonNull
  public final RecyclerView directionsList;

  @NonNull
  public final TextView directionsTypeLabel;

  @NonNull
  public final Button fragmentCalculatorCargosContinueBtn;

  /**
   * The root of the layout; the concrete subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final FrameLayout fragmentCalculatorCargosRootFl;

  @NonNull
  public final RecyclerView list;

  /**
   * The LinearLayout that hosts the seven included layouts. The nested bindings of those layouts
   * are the fields typed as *Binding, including dateView.
   */
  @NonNull
  public final LinearLayout listOptions;

  @NonNull
  public final Button nominationAction;

  /**
   * nominationContainer and nominationContainer2 are bindings of two distinct included layouts,
   * item_calculator_cargo_nomination and item_calculator_cargo_nomination_2, and are tracked
   * separately.
   */
  @NonNull
  public final ItemCalculatorCargoNominationBinding nominationContainer;

  @NonNull
  public final ItemCalculatorCargoNomination2Binding nominationContainer2;

  @NonNull
  public final AppCompatAutoCompleteTextView nominationEditText;

  @NonNull
  public final RecyclerView nominationRecyclerView;

  @NonNull
  public final TextInputLayout nominationTIL;

  @NonNull
  public final LinearLayout nominationView;

  @NonNull
  public final ItemCalculatorOptionalServicesBinding optionalServicesContainer;

  @NonNull
  public final TextView optionalServicesTitle;

  @NonNull
  public final ItemCalculatorCargoBoxingBinding packContainer;

  @NonNull
  public final ProgressWheel progressNomination;

  @NonNull
  public final ItemCalculatorCargoServicesBinding servicesContainer;

  @NonNull
  public final FrameLayout shadowView;

  @NonNull
  public final TextView titleStub;

  @NonNull
  public final ItemCalculatorCargoTransportTypeBinding transportContainer;

  @NonNull
  public final TextView transportTypeLabel;

  /**
   * Every argument is stored unchanged in the field of the same name. The parent receives
   * _localFieldCount, which the subclass sets to 7: one observed slot per included binding.
   */
  public FragmentCalculatorCargosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cargoTitle, ImageView clearButton, TextView closeTextView,
      RelativeLayout container, ScrollView contentContainer, ViewDirectionDateBinding dateView,
      RecyclerView directionsList, TextView directionsTypeLabel,
      Button fragmentCalculatorCargosContinueBtn, FrameLayout fragmentCalculatorCargosRootFl,
      RecyclerView list, LinearLayout listOptions, Button nominationAction,
      ItemCalculatorCargoNominationBinding nominationContainer,
      ItemCalculatorCargoNomination2Binding nominationContainer2,
      AppCompatAutoCompleteTextView nominationEditText, RecyclerView nominationRecyclerView,
      TextInputLayout nominationTIL, LinearLayout nominationView,
      ItemCalculatorOptionalServicesBinding optionalServicesContainer,
      TextView optionalServicesTitle, ItemCalculatorCargoBoxingBinding packContainer,
      ProgressWheel progressNomination, ItemCalculatorCargoServicesBinding servicesContainer,
      FrameLayout shadowView, TextView titleStub,
      ItemCalculatorCargoTransportTypeBinding transportContainer, TextView transportTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cargoTitle = cargoTitle;
    this.clearButton = clearButton;
    this.closeTextView = closeTextView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.dateView = dateView;
    this.directionsList = directionsList;
    this.directionsTypeLabel = directionsTypeLabel;
    this.fragmentCalculatorCargosContinueBtn = fragmentCalculatorCargosContinueBtn;
    this.fragmentCalculatorCargosRootFl = fragmentCalculatorCargosRootFl;
    this.list = list;
    this.listOptions = listOptions;
    this.nominationAction = nominationAction;
    this.nominationContainer = nominationContainer;
    this.nominationContainer2 = nominationContainer2;
    this.nominationEditText = nominationEditText;
    this.nominationRecyclerView = nominationRecyclerView;
    this.nominationTIL = nominationTIL;
    this.nominationView = nominationView;
    this.optionalServicesContainer = optionalServicesContainer;
    this.optionalServicesTitle = optionalServicesTitle;
    this.packContainer = packContainer;
    this.progressNomination = progressNomination;
    this.servicesContainer = servicesContainer;
    this.shadowView = shadowView;
    this.titleStub = titleStub;
    this.transportContainer = transportContainer;
    this.transportTypeLabel = transportTypeLabel;
  }

  @NonNull
  public static FragmentCalculatorCargosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used directly. Instead, use other inflate variants such as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} and
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentCalculatorCargosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate variants name R.layout.fragment_calculator_cargos directly, so a
    // change of layout id must be made in both and in the bind variant.
    return ViewDataBinding.<FragmentCalculatorCargosBinding>inflateInternal(inflater, R.layout.fragment_calculator_cargos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalculatorCargosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used directly. Instead, use other inflate variants such as
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentCalculatorCargosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalculatorCargosBinding>inflateInternal(inflater, R.layout.fragment_calculator_cargos, null, false, component);
  }

  public static FragmentCalculatorCargosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used directly. Instead, use other variants such as
   * {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentCalculatorCargosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the parent's ViewDataBinding result to this type.
    return (FragmentCalculatorCargosBinding)bind(component, view, R.layout.fragment_calculator_cargos);
  }
}
