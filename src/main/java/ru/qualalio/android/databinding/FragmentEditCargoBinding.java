/*
 * Declares the typed handle for the edit-cargo layout: seven final fields, one per view with an
 * id, filled by a subclass's constructor from the inflated tree. Each inflate overload ends in
 * inflateInternal with R.layout.fragment_edit_cargo. Each bind overload ends in
 * ViewDataBinding.bind with that id, cast back to this type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import ru.qualalio.android.R;

public abstract class FragmentEditCargoBinding extends ViewDataBinding {
    /**
     * A floating action button from the com.github.clans.fab library rather than the platform
     * widget.
     */
    @NonNull
    public final FloatingActionButton addCargo;
    @NonNull
    public final RecyclerView cargoList;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final ConstraintLayout summary;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final TextView totalVolume;
    @NonNull
    public final TextView totalWeight;
    /**
     * The base class receives only the component, root and observed-field count; the views are
     * stored here.
     */
    public FragmentEditCargoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addCargo, RecyclerView cargoList, ConstraintLayout contentContainer
        , ConstraintLayout summary, TextView summaryTitle, TextView totalVolume, TextView totalWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCargo = addCargo;
        this.cargoList = cargoList;
        this.contentContainer = contentContainer;
        this.summary = summary;
        this.summaryTitle = summaryTitle;
        this.totalVolume = totalVolume;
        this.totalWeight = totalWeight;
    }

    /**
     * Example: inflate(inflater, parent, true) calls the four-argument form with a null component
     * and so inflates and attaches in one step.
     */
    @NonNull
    public static FragmentEditCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Resolves to the two-argument overload with a null component: no parent, not attached.
     */
    @NonNull
    public static FragmentEditCargoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentEditCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditCargoBinding>inflateInternal(inflater, R.layout.fragment_edit_cargo, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentEditCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditCargoBinding>inflateInternal(inflater, R.layout.fragment_edit_cargo, null, false, component);
    }

    /**
     * Passes a null component to the deprecated overload below.
     */
    public static FragmentEditCargoBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentEditCargoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class the base class builds; the cast assumes it is
        // this one.
        return (FragmentEditCargoBinding)bind(component, view, R.layout.fragment_edit_cargo);
    }
}
