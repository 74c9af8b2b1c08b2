/*
 * Holds typed handles to the views of the calculator full-info ip item: a LinearLayout container
 * and TextViews for ipName, ipINN, ipContactName and ipContactPhone. A concrete subclass passes
 * the views in through the constructor, which stores them in public final fields. The static bind
 * and inflate overloads reduce to variants that take a bindingComponent, which pass
 * R.layout.item_calculator_full_info_ip to the ViewDataBinding helpers and cast the result.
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

public abstract class ItemCalculatorFullInfoIpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ipContactName;
    @NonNull
    public final android.widget.TextView ipContactPhone;
    @NonNull
    public final android.widget.LinearLayout ipContainer;
    @NonNull
    public final android.widget.TextView ipINN;
    @NonNull
    public final android.widget.TextView ipName;
    /**
     * The parameters are in alphabetical order, so the container comes third rather than first.
     */
    public ItemCalculatorFullInfoIpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ipContactName
        , android.widget.TextView ipContactPhone
        , android.widget.LinearLayout ipContainer
        , android.widget.TextView ipINN
        , android.widget.TextView ipName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ipContactName = ipContactName;
        this.ipContactPhone = ipContactPhone;
        this.ipContainer = ipContainer;
        this.ipINN = ipINN;
        this.ipName = ipName;
    }

    @NonNull
    public static ItemCalculatorFullInfoIpBinding bind(@NonNull View view) {
        // Delegates to the deprecated two-argument bind with a null component.
        return bind(view, null);
    }
    @NonNull
    public static ru.qualalio.android.databinding.ItemCalculatorFullInfoIpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null);
    }
    @Nullable
    public static ru.qualalio.android.databinding.ItemCalculatorFullInfoIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Marked @Nullable, unlike the other entry points, and forwards with a null component.
        return inflate(inflater, parent, attachToParent, null);
    }
    @Deprecated
    public static ItemCalculatorFullInfoIpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCalculatorFullInfoIpBinding)bind(bindingComponent, view, R.layout.item_calculator_full_info_ip);
    }
    @Deprecated
    public static ItemCalculatorFullInfoIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemCalculatorFullInfoIpBinding)inflateInternal(inflater, R.layout.item_calculator_full_info_ip, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemCalculatorFullInfoIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The root is added to parent only when attachToParent is true.
        return (ItemCalculatorFullInfoIpBinding)inflateInternal(inflater, R.layout.item_calculator_full_info_ip, parent, attachToParent, bindingComponent);
    }

}
