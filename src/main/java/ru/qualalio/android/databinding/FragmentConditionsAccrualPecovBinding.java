/*
 * Exposes the four views of fragment_conditions_accrual_pecov (two ImageViews, a TextView and a
 * Button) as final fields, and offers static ways to get a binding for that layout. The inflate
 * overloads build a new view tree, and bind adopts an existing one. Both paths end in
 * ViewDataBinding calls keyed by R.layout.fragment_conditions_accrual_pecov. The shorter overloads
 * fill in the default component and delegate to the longer ones.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentConditionsAccrualPecovBinding extends ViewDataBinding {

    public final ImageView backButtonIv;

    public final TextView conditionAccrualText;

    public final ImageView ivKilometersPrivileges;

    public final Button returnButton;

    /**
     * The subclass resolves the views from the inflated tree before calling this, so the fields
     * are set once and never reassigned.
     */
    public FragmentConditionsAccrualPecovBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButtonIv, TextView conditionAccrualText, ImageView ivKilometersPrivileges, Button returnButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButtonIv = backButtonIv;
        this.conditionAccrualText = conditionAccrualText;
        this.ivKilometersPrivileges = ivKilometersPrivileges;
        this.returnButton = returnButton;
    }

    @NonNull
    public static FragmentConditionsAccrualPecovBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConditionsAccrualPecovBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null only when attachToRoot is false. Otherwise there is no parent to attach
        // to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conditions_accrual_pecov, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConditionsAccrualPecovBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating without any parent. The returned binding's root must be attached by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConditionsAccrualPecovBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent means no parent layout parameters are applied to the inflated root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conditions_accrual_pecov, null, false, component);
    }

    public static FragmentConditionsAccrualPecovBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConditionsAccrualPecovBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_conditions_accrual_pecov. The binding is
        // looked up by that layout id.
        return (FragmentConditionsAccrualPecovBinding)ViewDataBinding.bind(component, view, R.layout.fragment_conditions_accrual_pecov);
    }
}
