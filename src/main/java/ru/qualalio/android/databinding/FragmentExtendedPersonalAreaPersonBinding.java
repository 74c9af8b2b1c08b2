/*
 * Exposes the views of the personal-data form: a container, three MaterialEditText fields and a
 * continue TextView. It also provides static methods that inflate the person layout or bind an
 * existing view from it. Overloads without a component get DataBindingUtil's default component and
 * call deprecated overloads. Those overloads hand R.layout.fragment_extended_personal_area_person
 * to ViewDataBinding and cast the result. The subclass assigns the views once through the
 * constructor.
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

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentExtendedPersonalAreaPersonBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final MaterialEditText middleName;

    @NonNull
    public final MaterialEditText name;

    @NonNull
    public final MaterialEditText surname;

    /**
     * The three MaterialEditText parameters come in alphabetical order: middleName, name, surname.
     * Swapping any two still compiles but mixes up the name fields. _localFieldCount is passed
     * straight to the base class.
     */
    public FragmentExtendedPersonalAreaPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                        LinearLayout container, TextView continueButton, MaterialEditText middleName,
                                                        MaterialEditText name, MaterialEditText surname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.continueButton = continueButton;
        this.middleName = middleName;
        this.name = name;
        this.surname = surname;
    }

    /**
     * Uses the default component; the view has to come from the person layout for the result to be
     * of this type.
     */
    public static FragmentExtendedPersonalAreaPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot false lets root supply layout parameters while the caller decides when to add
     * the view.
     */
    public static FragmentExtendedPersonalAreaPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding that the base helper creates for the person layout id.
        return (FragmentExtendedPersonalAreaPersonBinding)bind(bindingComponent, view, R.layout.fragment_extended_personal_area_person);
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                    boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflation and binding happen together, so the returned fields already point at views in
        // the new tree.
        return (FragmentExtendedPersonalAreaPersonBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_person, root,
            attachToRoot, bindingComponent);
    }

    /**
     * Without a parent, the root element's layout parameters are not resolved until the view is
     * attached.
     */
    public static FragmentExtendedPersonalAreaPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaPersonBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object bindingComponent) {
        // No parent and no attachment, matching the single-argument overload.
        return (FragmentExtendedPersonalAreaPersonBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_person, null,
            false, bindingComponent);
    }
}
