/*
 * Holds typed handles to the views of the calculator full-info entity item: a LinearLayout and
 * five TextViews for the organization name, INN, KPP, contact person name and contact person
 * phone. A concrete subclass passes the views in through the constructor. The static bind and
 * inflate methods each end in an overload that takes a bindingComponent, passes
 * R.layout.item_calculator_full_info_entity to the ViewDataBinding helpers and casts the result.
 * The fields are public and final, and nothing here writes to the views.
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

public abstract class ItemCalculatorFullInfoEntityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout entityContainer;
    @NonNull
    public final android.widget.TextView organizationContactPersonName;
    @NonNull
    public final android.widget.TextView organizationContactPersonPhone;
    @NonNull
    public final android.widget.TextView organizationINN;
    @NonNull
    public final android.widget.TextView organizationKPP;
    @NonNull
    public final android.widget.TextView organizationName;
    /**
     * ViewDataBinding first records the root and field count, and then the view references are
     * stored exactly as passed.
     */
    public ItemCalculatorFullInfoEntityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout entityContainer
        , android.widget.TextView organizationContactPersonName
        , android.widget.TextView organizationContactPersonPhone
        , android.widget.TextView organizationINN
        , android.widget.TextView organizationKPP
        , android.widget.TextView organizationName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entityContainer = entityContainer;
        this.organizationContactPersonName = organizationContactPersonName;
        this.organizationContactPersonPhone = organizationContactPersonPhone;
        this.organizationINN = organizationINN;
        this.organizationKPP = organizationKPP;
        this.organizationName = organizationName;
    }

    @NonNull
    public static ItemCalculatorFullInfoEntityBinding bind(@NonNull View view) {
        // Delegates to the deprecated two-argument bind with a null component.
        return bind(view, null);
    }
    @NonNull
    public static ru.qualalio.android.databinding.ItemCalculatorFullInfoEntityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null);
    }
    @Nullable
    public static ru.qualalio.android.databinding.ItemCalculatorFullInfoEntityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Annotated @Nullable, unlike the other entry points; the result comes straight from the
        // four-argument overload.
        return inflate(inflater, parent, attachToParent, null);
    }
    @Deprecated
    public static ItemCalculatorFullInfoEntityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCalculatorFullInfoEntityBinding)bind(bindingComponent, view, R.layout.item_calculator_full_info_entity);
    }
    @Deprecated
    public static ItemCalculatorFullInfoEntityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with a null parent and attachToParent false.
        return (ItemCalculatorFullInfoEntityBinding)inflateInternal(inflater, R.layout.item_calculator_full_info_entity, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemCalculatorFullInfoEntityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The root is added to parent only when attachToParent is true.
        return (ItemCalculatorFullInfoEntityBinding)inflateInternal(inflater, R.layout.item_calculator_full_info_entity, parent, attachToParent, bindingComponent);
    }

}
