/*
 * Abstract binding type for R.layout.view_price_calculator_top. Its only field is the binding of
 * an included part_calculator_progress layout, so callers reach those views through progressView
 * instead of directly. The non-deprecated inflate and bind overloads pass a null component on to
 * the deprecated variants. Those call ViewDataBinding.inflateInternal or the base bind helper with
 * this layout id and cast the result.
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

public abstract class ViewPriceCalculatorTopBinding extends ViewDataBinding {
    /**
     * A full child binding rather than a view. Its own fields give access to the included layout's
     * views.
     */
    @NonNull
    public final PartCalculatorProgressBinding progressView;

    /**
     * The subclass passes a local field count of 1, so that changes reported by progressView reach
     * it.
     */
    public ViewPriceCalculatorTopBinding(Object _bindingComponent, View _root,
        int _localFieldCount, PartCalculatorProgressBinding progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
    }

    @NonNull
    public static ViewPriceCalculatorTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the deprecated four-argument inflate.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewPriceCalculatorTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent ViewGroup.
        return inflate(inflater, null);
    }

    @NonNull
    public static ViewPriceCalculatorTopBinding bind(@NonNull View view) {
        // view must be the root of an inflated view_price_calculator_top, because the lookup uses
        // that layout id.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static ViewPriceCalculatorTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, root receives the inflated view; the binding is returned either
        // way.
        return ViewDataBinding.<ViewPriceCalculatorTopBinding>inflateInternal(inflater, R.layout.view_price_calculator_top, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPriceCalculatorTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewPriceCalculatorTopBinding>inflateInternal(inflater, R.layout.view_price_calculator_top, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewPriceCalculatorTopBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base helper's ViewDataBinding result to this type.
        return (ViewPriceCalculatorTopBinding)bind(component, view, R.layout.view_price_calculator_top);
    }
}
