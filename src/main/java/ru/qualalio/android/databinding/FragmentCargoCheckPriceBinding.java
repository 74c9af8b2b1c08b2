/*
 * Gives typed access to the views of the fragment_cargo_check_price layout: an
 * inaccurate-calculation container and its text, a RecyclerView, and total price text with its
 * hint. Instances are built by inflating the layout or by attaching to a view already inflated
 * from it. Factories without a component use DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads, which call bind or inflateInternal with the layout id and cast the
 * result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class FragmentCargoCheckPriceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout inaccurateCalculationRoot;

    @NonNull
    public final TextView inaccurateCalculationTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final TextView totalPriceHint;


    /**
     * Arguments are stored in declaration order; the concrete subclass decides which inflated view
     * fills each one, and _localFieldCount sizes the base class's observable tracking.
     */
    public FragmentCargoCheckPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout inaccurateCalculationRoot, TextView inaccurateCalculationTextView,
        RecyclerView recyclerView, TextView totalPrice, TextView totalPriceHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inaccurateCalculationRoot = inaccurateCalculationRoot;
        this.inaccurateCalculationTextView = inaccurateCalculationTextView;
        this.recyclerView = recyclerView;
        this.totalPrice = totalPrice;
        this.totalPriceHint = totalPriceHint;
    }

    /**
     * Attaches to an existing view tree rather than inflating one.
     */
    public static FragmentCargoCheckPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoCheckPriceBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the layout id resolves to a subclass of this type.
        return (FragmentCargoCheckPriceBinding) bind(component, view, R.layout.fragment_cargo_check_price);
    }

    public static FragmentCargoCheckPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
     */
    public static FragmentCargoCheckPriceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoCheckPriceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCargoCheckPriceBinding) inflateInternal(inflater, R.layout.fragment_cargo_check_price, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCargoCheckPriceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached tree whose root gets no parent
        // layout params.
        return (FragmentCargoCheckPriceBinding) inflateInternal(inflater, R.layout.fragment_cargo_check_price, null, false, component);
    }

}
