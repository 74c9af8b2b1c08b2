/*
 * Holds typed references to thirteen views of the fragment_entity_counter_agent layout and offers
 * static factories that produce a binding for it. Every factory ends in either
 * ViewDataBinding.bind, which wraps a view that is already inflated, or inflateInternal, which
 * inflates the layout first. Either way the result is cast to this type, and
 * FragmentEntityCounterAgentBindingImpl is the subclass shown that fills the fields. The
 * non-deprecated overloads pass a null component, so they run through the same paths as the
 * deprecated ones.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentEntityCounterAgentBinding extends ViewDataBinding {
    @NonNull
    public final TextView continueButton;
    @NonNull
    public final MaterialEditText editTextEmail;
    @NonNull
    public final MaterialEditText editTextFirstName;
    @NonNull
    public final MaterialEditText editTextInn;
    @NonNull
    public final MaterialEditText editTextKpp;
    @NonNull
    public final MaterialEditText editTextNomination;
    @NonNull
    public final MaterialEditText editTextSurname;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final MaterialEditText phoneAdditional;
    @NonNull
    public final LinearLayout phoneContainer;
    @NonNull
    public final MaterialEditText phoneMain;
    @NonNull
    public final CustomSpinner phoneRegionCode;
    @NonNull
    public final CustomSpinner spinnerOpf;

    public FragmentEntityCounterAgentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView continueButton, MaterialEditText editTextEmail,
            MaterialEditText editTextFirstName, MaterialEditText editTextInn,
            MaterialEditText editTextKpp, MaterialEditText editTextNomination,
            MaterialEditText editTextSurname, LinearLayout linearContainer,
            MaterialEditText phoneAdditional, LinearLayout phoneContainer,
            MaterialEditText phoneMain, CustomSpinner phoneRegionCode, CustomSpinner spinnerOpf) {
        // _localFieldCount is the number of observable fields the base class tracks; the one
        // subclass shown passes 0. Each view field is final and set only here, so it keeps the
        // same reference for the binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.editTextEmail = editTextEmail;
        this.editTextFirstName = editTextFirstName;
        this.editTextInn = editTextInn;
        this.editTextKpp = editTextKpp;
        this.editTextNomination = editTextNomination;
        this.editTextSurname = editTextSurname;
        this.linearContainer = linearContainer;
        this.phoneAdditional = phoneAdditional;
        this.phoneContainer = phoneContainer;
        this.phoneMain = phoneMain;
        this.phoneRegionCode = phoneRegionCode;
        this.spinnerOpf = spinnerOpf;
    }

    @NonNull
    public static FragmentEntityCounterAgentBinding bind(@NonNull View view) {
        // Uses no binding component and forwards to the deprecated overload, which does the
        // lookup.
        return bind(view, null);
    }

    @NonNull
    public static FragmentEntityCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Nullable
    @UiThread
    @Deprecated
    public static FragmentEntityCounterAgentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passing this layout's id lets ViewDataBinding bind the view as
        // fragment_entity_counter_agent; the cast narrows the general ViewDataBinding result to
        // this type.
        return (FragmentEntityCounterAgentBinding)bind(component, view, R.layout.fragment_entity_counter_agent);
    }

    @NonNull
    @UiThread
    @Deprecated
    public static FragmentEntityCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters and the caller adds the view.
        return (FragmentEntityCounterAgentBinding)inflateInternal(inflater, R.layout.fragment_entity_counter_agent, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEntityCounterAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentEntityCounterAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the four-argument inflate with a null parent and attachToRoot false, so the
        // returned root view has no parent.
        return (FragmentEntityCounterAgentBinding)inflateInternal(inflater, R.layout.fragment_entity_counter_agent, null, false, component);
    }
}
