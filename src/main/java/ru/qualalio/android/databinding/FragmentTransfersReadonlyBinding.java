/*
 * Gives typed access to the 16 views of the fragment_transfers_readonly layout: one Group and
 * fifteen TextViews. These include label and value pairs and a view named as an edit button. An
 * instance comes either from inflating the layout through an inflate overload or from bind on a
 * root that is already inflated. Either way, ViewDataBinding creates it and passes the views to
 * the constructor, which stores them once in final fields.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * Abstract, so the fields are filled only by a subclass constructor that finds each view by id.
 */
public abstract class FragmentTransfersReadonlyBinding extends ViewDataBinding {
  /**
   * Hiding or showing this ConstraintLayout Group applies to every view it references, not just to
   * one view.
   */
  @NonNull
  public final Group groupNotForPerson;

  @NonNull
  public final TextView tvAboutCargos;

  @NonNull
  public final TextView tvAboutCargosLabel;

  @NonNull
  public final TextView tvActivities;

  @NonNull
  public final TextView tvActivitiesLabel;

  @NonNull
  public final TextView tvCounterpartTypeLabel;

  @NonNull
  public final TextView tvCounterpartTypes;

  /**
   * Typed as a TextView despite its name. This binding attaches no click handling, so any action
   * has to be set on it by the caller.
   */
  @NonNull
  public final TextView tvEditTransfersBtn;

  @NonNull
  public final TextView tvFrequentCargoNames;

  @NonNull
  public final TextView tvFrequentCargoNamesLabel;

  @NonNull
  public final TextView tvShippingFrequencies;

  @NonNull
  public final TextView tvTransfersTitle;

  @NonNull
  public final TextView tvTransportsInUse;

  @NonNull
  public final TextView tvTransportsInUseLabel;

  @NonNull
  public final TextView tvWarehousesInUse;

  @NonNull
  public final TextView tvWarehousesInUseLabel;

  /**
   * The parameters are in alphabetical field order. The subclass's casts must keep this order,
   * because a wrong order between two TextViews compiles but puts a view in the wrong field.
   */
  public FragmentTransfersReadonlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupNotForPerson, TextView tvAboutCargos,
      TextView tvAboutCargosLabel, TextView tvActivities, TextView tvActivitiesLabel,
      TextView tvCounterpartTypeLabel, TextView tvCounterpartTypes, TextView tvEditTransfersBtn,
      TextView tvFrequentCargoNames, TextView tvFrequentCargoNamesLabel,
      TextView tvShippingFrequencies, TextView tvTransfersTitle, TextView tvTransportsInUse,
      TextView tvTransportsInUseLabel, TextView tvWarehousesInUse, TextView tvWarehousesInUseLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNotForPerson = groupNotForPerson;
    this.tvAboutCargos = tvAboutCargos;
    this.tvAboutCargosLabel = tvAboutCargosLabel;
    this.tvActivities = tvActivities;
    this.tvActivitiesLabel = tvActivitiesLabel;
    this.tvCounterpartTypeLabel = tvCounterpartTypeLabel;
    this.tvCounterpartTypes = tvCounterpartTypes;
    this.tvEditTransfersBtn = tvEditTransfersBtn;
    this.tvFrequentCargoNames = tvFrequentCargoNames;
    this.tvFrequentCargoNamesLabel = tvFrequentCargoNamesLabel;
    this.tvShippingFrequencies = tvShippingFrequencies;
    this.tvTransfersTitle = tvTransfersTitle;
    this.tvTransportsInUse = tvTransportsInUse;
    this.tvTransportsInUseLabel = tvTransportsInUseLabel;
    this.tvWarehousesInUse = tvWarehousesInUse;
    this.tvWarehousesInUseLabel = tvWarehousesInUseLabel;
  }

  @NonNull
  public static FragmentTransfersReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component is passed on. When attachToRoot is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentTransfersReadonlyBinding inflate(@NonNull LayoutInflater inflater) {
    // The null argument resolves to the (LayoutInflater, Object) overload, so the tree has no
    // parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentTransfersReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the next method, and both call inflateInternal
    // with this layout's id.
    return ViewDataBinding.<FragmentTransfersReadonlyBinding>inflateInternal(inflater, R.layout.fragment_transfers_readonly, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransfersReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root belongs to no parent; the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentTransfersReadonlyBinding>inflateInternal(inflater, R.layout.fragment_transfers_readonly, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout without a component.
   */
  public static FragmentTransfersReadonlyBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTransfersReadonlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding the base method returns; the layout id tells the
    // library which binding to produce.
    return (FragmentTransfersReadonlyBinding)bind(component, view, R.layout.fragment_transfers_readonly);
  }
}
