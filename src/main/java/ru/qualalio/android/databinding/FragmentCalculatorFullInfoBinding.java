/*
 * Declares typed handles for the views of the fragment_calculator_full_info layout, plus static
 * entry points that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_calculator_full_info. Those calls return a concrete subclass whose constructor
 * fills the final fields. After inflation, callers read the plain views and the nested item
 * bindings through these fields, which are final and never reassigned.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCalculatorFullInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView action;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ScrollView contentContainer;
    /**
     * This is the binding object of the included progress wheel layout, not a plain view. Its own
     * views are reached through it.
     */
    @NonNull
    public final ProgresswheelBinding loadingWheell;
    @NonNull
    public final ItemCalculatorFullInfoParamsBinding params;
    @NonNull
    public final ItemCalculatorFullInfoPayerBinding payer;
    /**
     * receiver and sender share one binding type because the same item layout is included twice.
     * The subclass decides which inclusion each field receives.
     */
    @NonNull
    public final ItemCalculatorFullInfoSenderReceiverBinding receiver;
    @NonNull
    public final ItemCalculatorFullInfoSenderReceiverBinding sender;
    @NonNull
    public final TextView title;
    /**
     * Only the binding subclass calls this, passing views it has already located. _localFieldCount
     * tells ViewDataBinding how many observed child slots to reserve.
     */
    public FragmentCalculatorFullInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView action, LinearLayout content, ScrollView contentContainer,
        ProgresswheelBinding loadingWheell, ItemCalculatorFullInfoParamsBinding params,
        ItemCalculatorFullInfoPayerBinding payer, ItemCalculatorFullInfoSenderReceiverBinding receiver,
        ItemCalculatorFullInfoSenderReceiverBinding sender, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.content = content;
        this.contentContainer = contentContainer;
        this.loadingWheell = loadingWheell;
        this.params = params;
        this.payer = payer;
        this.receiver = receiver;
        this.sender = sender;
        this.title = title;
    }
    /**
     * Delegates with a null component, so the default binding component is used.
     */
    @NonNull
    public static FragmentCalculatorFullInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent, so the result is not attached and no parent layout params are
     * applied.
     */
    @NonNull
    public static FragmentCalculatorFullInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentCalculatorFullInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCalculatorFullInfoBinding>inflateInternal(inflater, R.layout.fragment_calculator_full_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCalculatorFullInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCalculatorFullInfoBinding>inflateInternal(inflater, R.layout.fragment_calculator_full_info, null, false, component);
    }

    /**
     * Binds a root view that was already inflated from this layout, using the default component.
     */
    public static FragmentCalculatorFullInfoBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentCalculatorFullInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCalculatorFullInfoBinding)bind(component, view, R.layout.fragment_calculator_full_info);
    }
}
