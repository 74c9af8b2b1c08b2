/*
 * Holds typed references to the fifteen views of the fragment_calculator_complete layout and
 * provides static factories that either inflate that layout or attach to a view tree that already
 * exists. Each overload without a component argument fetches DataBindingUtil's default component
 * and forwards to the overload that takes one. That overload hands the layout id to the
 * ViewDataBinding base. The fields are final and set once by the constructor, so a subclass must
 * supply every view when it is built. Callers then reach widgets through these fields instead of
 * looking them up by id.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import ru.qualalio.android.R;

public abstract class FragmentCalculatorCompleteBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton analogRequest;

  @NonNull
  public final TextView approximateTerm;

  @NonNull
  public final TextView cargoCode;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final FloatingActionButton createNewRequest;

  @NonNull
  public final View fabBg;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout hintInfoContainer;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final TextView secondStepText;

  @NonNull
  public final LinearLayout thirdStep;

  @NonNull
  public final TextView thirdStepText;

  /**
   * _localFieldCount goes straight to the ViewDataBinding base as the number of observable local
   * fields it tracks. Each view argument is stored in the field of the same name.
   */
  public FragmentCalculatorCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton analogRequest, TextView approximateTerm,
      TextView cargoCode, ImageView checkedIcon, FloatingActionButton createNewRequest,
      View fabBg, FloatingActionMenu fabMenu, LinearLayout firstStep, TextView firstStepText,
      LinearLayout headerContainer, LinearLayout hintInfoContainer, LinearLayout secondStep,
      TextView secondStepText, LinearLayout thirdStep, TextView thirdStepText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analogRequest = analogRequest;
    this.approximateTerm = approximateTerm;
    this.cargoCode = cargoCode;
    this.checkedIcon = checkedIcon;
    this.createNewRequest = createNewRequest;
    this.fabBg = fabBg;
    this.fabMenu = fabMenu;
    this.firstStep = firstStep;
    this.firstStepText = firstStepText;
    this.headerContainer = headerContainer;
    this.hintInfoContainer = hintInfoContainer;
    this.secondStep = secondStep;
    this.secondStepText = secondStepText;
    this.thirdStep = thirdStep;
    this.thirdStepText = thirdStepText;
  }

  /**
   * Usual fragment form: root supplies layout parameters, and attachToRoot decides whether the
   * inflated view is added to it, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentCalculatorCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view takes no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentCalculatorCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads end in inflateInternal. It inflates
   * R.layout.fragment_calculator_complete and returns the binding made for it, typed as this
   * class.
   */
  @NonNull
  @Deprecated
  public static FragmentCalculatorCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalculatorCompleteBinding>inflateInternal(inflater, R.layout.fragment_calculator_complete, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCalculatorCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false mirrors the single-argument LayoutInflater form.
    return ViewDataBinding.<FragmentCalculatorCompleteBinding>inflateInternal(inflater, R.layout.fragment_calculator_complete, null, false, component);
  }

  /**
   * For a view tree that is already inflated, such as one a fragment received elsewhere from this
   * same layout.
   */
  public static FragmentCalculatorCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalculatorCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from fragment_calculator_complete, because the lookup
    // is keyed by that layout id.
    return (FragmentCalculatorCompleteBinding)bind(component, view, R.layout.fragment_calculator_complete);
  }
}
