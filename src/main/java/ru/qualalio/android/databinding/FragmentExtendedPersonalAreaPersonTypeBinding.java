/*
 * Wraps the four views of the person-type screen: a container, an information text, a RadioGroup
 * and a skip TextView. It gives static factory methods to inflate that layout or bind one of its
 * views. The argument-light overloads pass DataBindingUtil's default component to deprecated
 * overloads. Those call ViewDataBinding with R.layout.fragment_extended_personal_area_person_type
 * and cast the result. Fields are set once by the subclass constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentExtendedPersonalAreaPersonTypeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView informationText;

    @NonNull
    public final RadioGroup radioBtnGroup;

    @NonNull
    public final TextView skipButton;

    /**
     * Parameters follow alphabetical field order. informationText and skipButton are both
     * TextViews, so exchanging them would compile but swap the two fields. _localFieldCount goes
     * unchanged to the base class.
     */
    public FragmentExtendedPersonalAreaPersonTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                            LinearLayout container, TextView informationText,
                                                            RadioGroup radioBtnGroup, TextView skipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.informationText = informationText;
        this.radioBtnGroup = radioBtnGroup;
        this.skipButton = skipButton;
    }

    /**
     * The view must come from the person-type layout, since that layout id selects the binding
     * built below.
     */
    public static FragmentExtendedPersonalAreaPersonTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root lends layout parameters and the caller attaches the view.
     */
    public static FragmentExtendedPersonalAreaPersonTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaPersonTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid because the base helper builds the binding class registered for this
        // layout id.
        return (FragmentExtendedPersonalAreaPersonTypeBinding)bind(bindingComponent, view, R.layout.fragment_extended_personal_area_person_type);
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaPersonTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates and binds in one step, so the fields are set on return.
        return (FragmentExtendedPersonalAreaPersonTypeBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_person_type, root,
            attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached; root-element layout parameters apply only after the view is added to a
     * parent.
     */
    public static FragmentExtendedPersonalAreaPersonTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaPersonTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable Object bindingComponent) {
        // Null parent and false attachment reproduce the single-argument form.
        return (FragmentExtendedPersonalAreaPersonTypeBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_person_type, null,
            false, bindingComponent);
    }
}
