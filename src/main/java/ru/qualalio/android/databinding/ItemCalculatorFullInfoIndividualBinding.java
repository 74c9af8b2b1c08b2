/*
 * Holds typed handles to the views of the calculator full-info individual item: a LinearLayout and
 * TextViews for the name, phone, document, and document number and series. The constructor stores
 * whatever views a concrete subclass passes in. The static bind and inflate overloads reduce to
 * variants that take a bindingComponent, which hand R.layout.item_calculator_full_info_individual
 * to the ViewDataBinding helpers and cast the result to this type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ItemCalculatorFullInfoIndividualBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout individualContainer;
    @NonNull
    public final android.widget.TextView individualDocument;
    @NonNull
    public final android.widget.TextView individualDocumentNumberAndSeries;
    @NonNull
    public final android.widget.TextView individualName;
    @NonNull
    public final android.widget.TextView individualPhone;
    /**
     * ViewDataBinding receives the root and field count first, and then each view is stored
     * unchanged.
     */
    public ItemCalculatorFullInfoIndividualBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout individualContainer
        , android.widget.TextView individualDocument
        , android.widget.TextView individualDocumentNumberAndSeries
        , android.widget.TextView individualName
        , android.widget.TextView individualPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.individualContainer = individualContainer;
        this.individualDocument = individualDocument;
        this.individualDocumentNumberAndSeries = individualDocumentNumberAndSeries;
        this.individualName = individualName;
        this.individualPhone = individualPhone;
    }

    @NonNull
    public static ItemCalculatorFullInfoIndividualBinding bind(@NonNull View view) {
        // The null component selects the deprecated bind(View, Object) overload.
        return bind(view, null);
    }
    @NonNull
    public static ru.qualalio.android.databinding.ItemCalculatorFullInfoIndividualBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, null);
    }
    @Nullable
    public static ru.qualalio.android.databinding.ItemCalculatorFullInfoIndividualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the other entry points this is marked @Nullable, and it forwards with a null
        // component.
        return inflate(inflater, parent, attachToParent, null);
    }
    @Deprecated
    public static ItemCalculatorFullInfoIndividualBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id ties the lookup to this layout's binding.
        return (ItemCalculatorFullInfoIndividualBinding)bind(bindingComponent, view, R.layout.item_calculator_full_info_individual);
    }
    @Deprecated
    public static ItemCalculatorFullInfoIndividualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemCalculatorFullInfoIndividualBinding)inflateInternal(inflater, R.layout.item_calculator_full_info_individual, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemCalculatorFullInfoIndividualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // parent may be null only when attachToParent is false, since otherwise there is nothing
        // to attach to.
        return (ItemCalculatorFullInfoIndividualBinding)inflateInternal(inflater, R.layout.item_calculator_full_info_individual, parent, attachToParent, bindingComponent);
    }

}
