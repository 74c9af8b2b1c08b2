/*
 * Gives typed access to the fragment_calculator_full_edit_info layout: eleven plain views and four
 * nested bindings for included layouts, with sender and receiver sharing one binding type. All
 * fields are final and assigned once in the constructor. The static inflate and bind overloads use
 * the default DataBindingUtil component when none is given. They end in ViewDataBinding calls
 * keyed by R.layout.fragment_calculator_full_edit_info, so the object returned is the one the data
 * binding library creates for that layout.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class FragmentCalculatorFullEditInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView actionBack;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView contactSupportBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final TextView openDepartmentList;

  /**
   * Included layouts appear as binding objects; their views are reached through the members of
   * these objects.
   */
  @NonNull
  public final ItemCalculatorFullInfoParamsBinding params;

  @NonNull
  public final ItemCalculatorFullInfoPayerBinding payer;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * receiver and sender are two separate instances of one binding type, one for each inclusion of
   * the same layout.
   */
  @NonNull
  public final ItemCalculatorFullInfoSenderReceiverBinding receiver;

  @NonNull
  public final ItemCalculatorFullInfoSenderReceiverBinding sender;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleExtra;

  /**
   * Arguments follow alphabetical field order, and a subclass must match it exactly. action and
   * actionBack are both TextView, and receiver and sender share a type, so swapping either pair
   * would still compile while wiring the wrong view.
   */
  public FragmentCalculatorFullEditInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action, TextView actionBack, LinearLayout buttonsContainer,
      TextView contactSupportBtn, LinearLayout content, ScrollView contentContainer,
      LinearLayout loaderContainer, TextView openDepartmentList,
      ItemCalculatorFullInfoParamsBinding params, ItemCalculatorFullInfoPayerBinding payer,
      ProgressBar progressBar1, ItemCalculatorFullInfoSenderReceiverBinding receiver,
      ItemCalculatorFullInfoSenderReceiverBinding sender, TextView title, TextView titleExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionBack = actionBack;
    this.buttonsContainer = buttonsContainer;
    this.contactSupportBtn = contactSupportBtn;
    this.content = content;
    this.contentContainer = contentContainer;
    this.loaderContainer = loaderContainer;
    this.openDepartmentList = openDepartmentList;
    this.params = params;
    this.payer = payer;
    this.progressBar1 = progressBar1;
    this.receiver = receiver;
    this.sender = sender;
    this.title = title;
    this.titleExtra = titleExtra;
  }

  /**
   * Usual fragment form; root supplies layout parameters and attachToRoot decides whether the view
   * is added to it.
   */
  @NonNull
  public static FragmentCalculatorFullEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static FragmentCalculatorFullEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads end in inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentCalculatorFullEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalculatorFullEditInfoBinding>inflateInternal(inflater, R.layout.fragment_calculator_full_edit_info, root, attachToRoot, component);
  }

  /**
   * A null root with attachToRoot false mirrors the single-argument LayoutInflater form.
   */
  @NonNull
  @Deprecated
  public static FragmentCalculatorFullEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalculatorFullEditInfoBinding>inflateInternal(inflater, R.layout.fragment_calculator_full_edit_info, null, false, component);
  }

  /**
   * Attaches to an already inflated tree of this layout using the default component.
   */
  public static FragmentCalculatorFullEditInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalculatorFullEditInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree from fragment_calculator_full_edit_info.
    return (FragmentCalculatorFullEditInfoBinding)bind(component, view, R.layout.fragment_calculator_full_edit_info);
  }
}
