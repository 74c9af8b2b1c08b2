/*
 * Holds typed references to twelve views of the fragment_extended_personal_area_document layout.
 * These include the CustomSpinner documentType, the series and number MaterialEditTexts, a date
 * field with its TextInputLayout and clickable zone, and the continue TextView. dateClickableZone
 * and divider are typed as plain View, so only View methods are available on them without a cast.
 * Each static factory reaches either ViewDataBinding.bind for an inflated view or inflateInternal
 * to inflate the layout, then casts to this type; FragmentExtendedPersonalAreaDocumentBindingImpl
 * is the subclass shown that fills the fields.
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

import com.google.android.material.textfield.TextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomSpinner;

public abstract class FragmentExtendedPersonalAreaDocumentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView continueButton;
    @NonNull
    public final MaterialEditText date;
    @NonNull
    public final View dateClickableZone;
    @NonNull
    public final TextInputLayout dateTextInputLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialEditText documentNumber;
    @NonNull
    public final MaterialEditText documentSeries;
    @NonNull
    public final LinearLayout documentSeriesContainer;
    @NonNull
    public final CustomSpinner documentType;
    @NonNull
    public final MaterialEditText hintDateEditText;
    @NonNull
    public final TextView infoMessageAfter;

    public FragmentExtendedPersonalAreaDocumentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout container, TextView continueButton,
            MaterialEditText date, View dateClickableZone, TextInputLayout dateTextInputLayout,
            View divider, MaterialEditText documentNumber, MaterialEditText documentSeries,
            LinearLayout documentSeriesContainer, CustomSpinner documentType,
            MaterialEditText hintDateEditText, TextView infoMessageAfter) {
        // The base class is set up first with the component, the root and the observed-field count
        // (0 from the subclass shown); only then are the twelve final view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.continueButton = continueButton;
        this.date = date;
        this.dateClickableZone = dateClickableZone;
        this.dateTextInputLayout = dateTextInputLayout;
        this.divider = divider;
        this.documentNumber = documentNumber;
        this.documentSeries = documentSeries;
        this.documentSeriesContainer = documentSeriesContainer;
        this.documentType = documentType;
        this.hintDateEditText = hintDateEditText;
        this.infoMessageAfter = infoMessageAfter;
    }

    @NonNull
    public static FragmentExtendedPersonalAreaDocumentBinding bind(@NonNull View view) {
        // Delegates with a null component to the deprecated bind below.
        return bind(view, null);
    }

    @NonNull
    public static FragmentExtendedPersonalAreaDocumentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Nullable
    @UiThread
    @Deprecated
    public static FragmentExtendedPersonalAreaDocumentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout's binding to build for the view; the
        // cast turns the general ViewDataBinding into this type.
        return (FragmentExtendedPersonalAreaDocumentBinding)bind(component, view, R.layout.fragment_extended_personal_area_document);
    }

    @NonNull
    @UiThread
    @Deprecated
    public static FragmentExtendedPersonalAreaDocumentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated hierarchy is added to root; when false, root
        // only provides layout parameters.
        return (FragmentExtendedPersonalAreaDocumentBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_document, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExtendedPersonalAreaDocumentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no binding component.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentExtendedPersonalAreaDocumentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent and attachToRoot are fixed to null and false, so the returned root view is
        // detached.
        return (FragmentExtendedPersonalAreaDocumentBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_document, null, false, component);
    }
}
