/*
 * Gives typed access to the single RecyclerView, scheduleList, in the fragment_cargo_check_date
 * layout. Instances come from inflating that layout or from attaching to a view already inflated
 * from it. Factories without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which call bind or inflateInternal with the layout id and cast the
 * result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class FragmentCargoCheckDateBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView scheduleList;


    /**
     * Stores the list reference given by the concrete subclass; _localFieldCount tells
     * ViewDataBinding how many observable local fields to track.
     */
    public FragmentCargoCheckDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView scheduleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleList = scheduleList;
    }

    /**
     * Attaches to an already inflated view tree using the default component.
     */
    public static FragmentCargoCheckDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoCheckDateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the layout id resolves to a subclass of this type.
        return (FragmentCargoCheckDateBinding) bind(component, view, R.layout.fragment_cargo_check_date);
    }

    public static FragmentCargoCheckDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params; attachToRoot true also adds the new view to it.
     */
    public static FragmentCargoCheckDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoCheckDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCargoCheckDateBinding) inflateInternal(inflater, R.layout.fragment_cargo_check_date, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCargoCheckDateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached view with no parent layout params
        // applied.
        return (FragmentCargoCheckDateBinding) inflateInternal(inflater, R.layout.fragment_cargo_check_date, null, false, component);
    }

}
