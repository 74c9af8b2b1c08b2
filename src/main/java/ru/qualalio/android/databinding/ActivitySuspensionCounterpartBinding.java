/*
 * Holds the views of the activity_suspension_counterpart layout as public final fields and offers
 * static bind and inflate entry points for that layout. Each entry point ends in
 * ViewDataBinding.bind or inflateInternal with that layout id and casts the result to this type,
 * so the concrete subclass is whatever those calls return. The overloads without a component
 * argument pass null and forward to the deprecated ones.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class ActivitySuspensionCounterpartBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TextView buttonNext;
    @NonNull
    public final TextView cargoCode;
    @NonNull
    public final ImageView close;
    @NonNull
    public final RadioGroup radioCounterpartiesGroup;
    @NonNull
    public final LinearLayout scrollContainer;
    @NonNull
    public final TextView title;

    /**
     * Stores each view reference exactly as the subclass passes it, in alphabetical field order;
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    public ActivitySuspensionCounterpartBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appbarLayout, TextView buttonNext, TextView cargoCode, ImageView close,
            RadioGroup radioCounterpartiesGroup, LinearLayout scrollContainer, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.appbarLayout = appbarLayout;
        this.buttonNext = buttonNext;
        this.cargoCode = cargoCode;
        this.close = close;
        this.radioCounterpartiesGroup = radioCounterpartiesGroup;
        this.scrollContainer = scrollContainer;
        this.title = title;
    }

    @NonNull
    public static ActivitySuspensionCounterpartBinding bind(@NonNull View view) {
        // Forwards with a null component; the view passed is treated as the root of this layout.
        return bind(view, null);
    }

    @NonNull
    public static ActivitySuspensionCounterpartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component. Under LayoutInflater rules, root supplies the layout
        // parameters and attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivitySuspensionCounterpartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySuspensionCounterpartBinding) ViewDataBinding.bind(component, view,
                R.layout.activity_suspension_counterpart);
    }

    @Deprecated
    @NonNull
    public static ActivitySuspensionCounterpartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Goes straight to inflateInternal; the cast relies on the binding produced for this
        // layout id being this type.
        return (ActivitySuspensionCounterpartBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_suspension_counterpart, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySuspensionCounterpartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no component, so the view is left detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivitySuspensionCounterpartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false rather than chaining to the
        // four-argument overload.
        return (ActivitySuspensionCounterpartBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_suspension_counterpart, null, false, component);
    }
}
