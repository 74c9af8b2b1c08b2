/*
 * Holds the four views of the additional_info_about_third_payer layout as public final fields: the
 * LinearLayout container and three TextViews. Static bind and inflate methods resolve that layout
 * id through ViewDataBinding and cast the result to this type. Overloads without a component pass
 * null to the deprecated versions, which do the work.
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

import ru.qualalio.android.R;

public abstract class AdditionalInfoAboutThirdPayerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView firstAdditionalInfoField;
    @NonNull
    public final TextView secondAdditionalInfoField;
    @NonNull
    public final TextView thirdAdditionalInfoField;

    /**
     * Assigns the four views as passed; the subclass decides which mapped view fills each
     * parameter.
     */
    public AdditionalInfoAboutThirdPayerBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, TextView firstAdditionalInfoField, TextView secondAdditionalInfoField,
            TextView thirdAdditionalInfoField) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.firstAdditionalInfoField = firstAdditionalInfoField;
        this.secondAdditionalInfoField = secondAdditionalInfoField;
        this.thirdAdditionalInfoField = thirdAdditionalInfoField;
    }

    @NonNull
    public static AdditionalInfoAboutThirdPayerBinding bind(@NonNull View view) {
        // Uses a null component; the view should be the root of this layout.
        return bind(view, null);
    }

    @NonNull
    public static AdditionalInfoAboutThirdPayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses a null component. As with LayoutInflater, root gives the layout parameters and
        // attachToRoot chooses whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static AdditionalInfoAboutThirdPayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding with this layout id and casts it to this type.
        return (AdditionalInfoAboutThirdPayerBinding) ViewDataBinding.bind(component, view,
                R.layout.additional_info_about_third_payer);
    }

    @Deprecated
    @NonNull
    public static AdditionalInfoAboutThirdPayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AdditionalInfoAboutThirdPayerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.additional_info_about_third_payer, root, attachToRoot, component);
    }

    @NonNull
    public static AdditionalInfoAboutThirdPayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no component, the result is inflated detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static AdditionalInfoAboutThirdPayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false directly rather than chaining to the four-argument overload; both
        // paths reach inflateInternal.
        return (AdditionalInfoAboutThirdPayerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.additional_info_about_third_payer, null, false, component);
    }
}
