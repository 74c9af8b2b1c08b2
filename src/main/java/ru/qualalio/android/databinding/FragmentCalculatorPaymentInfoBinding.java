/*
 * Holds typed handles for the fragment_calculator_payment_info layout: an action button, two
 * labels, the scrolling content, and the bindings of the included payer, author and loading-view
 * layouts. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.fragment_calculator_payment_info. The object returned is a subclass that fills these
 * final fields through the constructor below.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCalculatorPaymentInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button action;
    /**
     * Included item layouts are exposed as their own binding objects. Their inner views are
     * reached through authorContainer and payerContainer.
     */
    @NonNull
    public final ItemCalculatorAuthorBinding authorContainer;
    @NonNull
    public final TextView authorLabel;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ScrollView contentContainer;
    /**
     * This is the binding of the included loading_view layout. The progress wheel included at the
     * root has no public field in this class.
     */
    @NonNull
    public final LoadingViewBinding fragmentCalculatorPaymentInfoLoadingI;
    @NonNull
    public final ItemCalculatorPayerBinding payerContainer;
    @NonNull
    public final TextView payerLabel;
    /**
     * The subclass passes views in parameter order. Swapping two parameters of the same type, such
     * as the two labels, would still compile but would attach each field to the wrong view.
     */
    public FragmentCalculatorPaymentInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button action, ItemCalculatorAuthorBinding authorContainer,
        TextView authorLabel, LinearLayout content, ScrollView contentContainer,
        LoadingViewBinding fragmentCalculatorPaymentInfoLoadingI,
        ItemCalculatorPayerBinding payerContainer, TextView payerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.authorContainer = authorContainer;
        this.authorLabel = authorLabel;
        this.content = content;
        this.contentContainer = contentContainer;
        this.fragmentCalculatorPaymentInfoLoadingI = fragmentCalculatorPaymentInfoLoadingI;
        this.payerContainer = payerContainer;
        this.payerLabel = payerLabel;
    }
    /**
     * Passes a null component, which leaves the default binding component in place.
     */
    @NonNull
    public static FragmentCalculatorPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentCalculatorPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * These deprecated forms take an explicit component; the other overloads call them with null.
     */
    @NonNull
    @Deprecated
    public static FragmentCalculatorPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCalculatorPaymentInfoBinding>inflateInternal(inflater, R.layout.fragment_calculator_payment_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCalculatorPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCalculatorPaymentInfoBinding>inflateInternal(inflater, R.layout.fragment_calculator_payment_info, null, false, component);
    }

    /**
     * Attaches a binding to a view that was already inflated from this layout.
     */
    public static FragmentCalculatorPaymentInfoBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentCalculatorPaymentInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentCalculatorPaymentInfoBinding)bind(component, view, R.layout.fragment_calculator_payment_info);
    }
}
