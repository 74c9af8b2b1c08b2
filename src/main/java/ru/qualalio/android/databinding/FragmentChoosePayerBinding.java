/*
 * Holds typed references to the views of the fragment_choose_payer layout and provides static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that takes one. That overload hands the layout id to ViewDataBinding, which creates the
 * concrete subclass. The subclass passes all nine views through the constructor, and the final
 * fields keep them fixed for the life of the binding.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentChoosePayerBinding extends ViewDataBinding {

    public final LinearLayout chooseReceiverAsSinglePayer;

    public final LinearLayout chooseSenderAsSinglePayer;

    public final LinearLayout chooseThirdPayerAsSinglePayer;

    public final TextView receiverName;

    public final TextView senderName;

    public final LinearLayout splitPayment;

    public final TextView textView2;

    public final TextView thirdPayerName;

    public final ImageView toolbarBackButton;

    /**
     * The caller passes views it has already resolved. localFieldCount is the number of observable
     * fields the subclass watches, and the shown subclass passes 0.
     */
    public FragmentChoosePayerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout chooseReceiverAsSinglePayer, LinearLayout chooseSenderAsSinglePayer, LinearLayout chooseThirdPayerAsSinglePayer, TextView receiverName, TextView senderName, LinearLayout splitPayment, TextView textView2, TextView thirdPayerName, ImageView toolbarBackButton) {
        super(bindingComponent, root, localFieldCount);
        this.chooseReceiverAsSinglePayer = chooseReceiverAsSinglePayer;
        this.chooseSenderAsSinglePayer = chooseSenderAsSinglePayer;
        this.chooseThirdPayerAsSinglePayer = chooseThirdPayerAsSinglePayer;
        this.receiverName = receiverName;
        this.senderName = senderName;
        this.splitPayment = splitPayment;
        this.textView2 = textView2;
        this.thirdPayerName = thirdPayerName;
        this.toolbarBackButton = toolbarBackButton;
    }

    @NonNull
    public static FragmentChoosePayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers that do not manage a DataBindingComponent come through here, so they get the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChoosePayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root and root is still returned
        // through the binding. With false, root may only supply layout parameters, and it may be
        // null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_payer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChoosePayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChoosePayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the binding's root comes back detached. The caller must
        // add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_payer, null, false, component);
    }

    public static FragmentChoosePayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChoosePayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_choose_payer, because the lookup
        // is keyed by that layout id.
        return (FragmentChoosePayerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_choose_payer);
    }
}
