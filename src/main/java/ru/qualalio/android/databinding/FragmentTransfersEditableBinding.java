/*
 * Gives typed access to the 21 views of the fragment_transfers_editable layout: one EditText, one
 * Group, six ImageViews, four RecyclerViews and nine TextViews. A caller gets an instance in one
 * of two ways: inflate a new tree through an inflate overload, or attach to a tree that is already
 * inflated through bind. Both paths go through ViewDataBinding, which creates the binding and
 * passes each view to the constructor. Every field is final and is set only in that constructor,
 * so a binding keeps pointing at the one view tree it was created for.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

/**
 * Abstract, so the view fields can only be filled through a subclass constructor, which looks up
 * each view by id and passes it in.
 */
public abstract class FragmentTransfersEditableBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAboutCargos;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field can show or hide several views of the layout at once.
   */
  @NonNull
  public final Group groupNotForPerson;

  @NonNull
  public final ImageView ivAboutCargosInfo;

  @NonNull
  public final ImageView ivActivitiesInfo;

  @NonNull
  public final ImageView ivCounterpartTypeInfo;

  @NonNull
  public final ImageView ivFrequentCargoNamesInfo;

  @NonNull
  public final ImageView ivTransportsInUseInfo;

  @NonNull
  public final ImageView ivWarehousesInUseInfo;

  /**
   * The binding only exposes the RecyclerView widgets; a list shows nothing until the caller gives
   * it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final RecyclerView rvCounterpartTypes;

  @NonNull
  public final RecyclerView rvTransportsInUse;

  @NonNull
  public final RecyclerView rvWarehousesInUse;

  @NonNull
  public final TextView tvAboutCargosLabel;

  @NonNull
  public final TextView tvActivitiesLabel;

  @NonNull
  public final TextView tvCounterpartTypeLabel;

  @NonNull
  public final TextView tvFrequentCargoNames;

  @NonNull
  public final TextView tvFrequentCargoNamesLabel;

  @NonNull
  public final TextView tvShippingFrequencies;

  @NonNull
  public final TextView tvTransportationsTitle;

  @NonNull
  public final TextView tvTransportsInUseLabel;

  @NonNull
  public final TextView tvWarehousesInUseLabel;

  /**
   * The view parameters follow the field names in alphabetical order. The subclass must pass its
   * casts in exactly this order. Swapping two parameters of the same type still compiles but wires
   * the wrong view into a field.
   */
  public FragmentTransfersEditableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAboutCargos, Group groupNotForPerson, ImageView ivAboutCargosInfo,
      ImageView ivActivitiesInfo, ImageView ivCounterpartTypeInfo, ImageView ivFrequentCargoNamesInfo,
      ImageView ivTransportsInUseInfo, ImageView ivWarehousesInUseInfo, RecyclerView rvActivities,
      RecyclerView rvCounterpartTypes, RecyclerView rvTransportsInUse, RecyclerView rvWarehousesInUse,
      TextView tvAboutCargosLabel, TextView tvActivitiesLabel, TextView tvCounterpartTypeLabel,
      TextView tvFrequentCargoNames, TextView tvFrequentCargoNamesLabel,
      TextView tvShippingFrequencies, TextView tvTransportationsTitle, TextView tvTransportsInUseLabel,
      TextView tvWarehousesInUseLabel) {
    // The local field count sizes the base class's tracking of observable fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAboutCargos = etAboutCargos;
    this.groupNotForPerson = groupNotForPerson;
    this.ivAboutCargosInfo = ivAboutCargosInfo;
    this.ivActivitiesInfo = ivActivitiesInfo;
    this.ivCounterpartTypeInfo = ivCounterpartTypeInfo;
    this.ivFrequentCargoNamesInfo = ivFrequentCargoNamesInfo;
    this.ivTransportsInUseInfo = ivTransportsInUseInfo;
    this.ivWarehousesInUseInfo = ivWarehousesInUseInfo;
    this.rvActivities = rvActivities;
    this.rvCounterpartTypes = rvCounterpartTypes;
    this.rvTransportsInUse = rvTransportsInUse;
    this.rvWarehousesInUse = rvWarehousesInUse;
    this.tvAboutCargosLabel = tvAboutCargosLabel;
    this.tvActivitiesLabel = tvActivitiesLabel;
    this.tvCounterpartTypeLabel = tvCounterpartTypeLabel;
    this.tvFrequentCargoNames = tvFrequentCargoNames;
    this.tvFrequentCargoNamesLabel = tvFrequentCargoNamesLabel;
    this.tvShippingFrequencies = tvShippingFrequencies;
    this.tvTransportationsTitle = tvTransportationsTitle;
    this.tvTransportsInUseLabel = tvTransportsInUseLabel;
    this.tvWarehousesInUseLabel = tvWarehousesInUseLabel;
  }

  /**
   * Inflates without a binding component. When attachToRoot is true the new tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentTransfersEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentTransfersEditableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null here selects the (LayoutInflater, Object) overload, which gives no parent, no
    // attaching and no component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentTransfersEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here, and the one-argument inflate ends in the next method;
    // both reach inflateInternal with this layout's resource id.
    return ViewDataBinding.<FragmentTransfersEditableBinding>inflateInternal(inflater, R.layout.fragment_transfers_editable, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransfersEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentTransfersEditableBinding>inflateInternal(inflater, R.layout.fragment_transfers_editable, null, false, component);
  }

  /**
   * Meant for a view that was already inflated from this layout, for example a fragment's root
   * view; the component is passed as null.
   */
  public static FragmentTransfersEditableBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTransfersEditableBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so a cast is needed; the layout id selects
    // which binding the library produces for the view.
    return (FragmentTransfersEditableBinding)bind(component, view, R.layout.fragment_transfers_editable);
  }
}
