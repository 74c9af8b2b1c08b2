/*
 * Exposes fourteen views of the bottom_sheet_select_delivery_type layout as public final fields.
 * They are three Buttons, four TextViews, two ConstraintLayouts (one of them the root), a
 * LinearLayout, an ImageView, a ProgressBar and two plain Views. Static bind and inflate methods
 * pass that layout id to ViewDataBinding and cast the result to this type. Overloads without a
 * component forward null to the deprecated versions.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class BottomSheetSelectDeliveryTypeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClose;
    @NonNull
    public final LinearLayout btnDepLayout;
    @NonNull
    public final Button btnTypeAddress;
    @NonNull
    public final Button btnTypeDepartment;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivEdit;
    /**
     * This is the layout root; the subclass fills it from slot 0.
     */
    @NonNull
    public final ConstraintLayout layoutBottomDeliveryType;
    @NonNull
    public final ConstraintLayout nearbyDepBlock;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvNearestAddress;
    @NonNull
    public final TextView tvNearestName;
    @NonNull
    public final TextView tvTypeAddress;
    @NonNull
    public final TextView tvTypeDepartment;
    @NonNull
    public final View viewContentCover;

    /**
     * Parameters are in alphabetical field order, and the subclass must follow that order when
     * casting its slots; each value is stored unchanged.
     */
    public BottomSheetSelectDeliveryTypeBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnClose, LinearLayout btnDepLayout, Button btnTypeAddress, Button btnTypeDepartment,
            View divider, ImageView ivEdit, ConstraintLayout layoutBottomDeliveryType,
            ConstraintLayout nearbyDepBlock, ProgressBar progressBar, TextView tvNearestAddress,
            TextView tvNearestName, TextView tvTypeAddress, TextView tvTypeDepartment, View viewContentCover) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnDepLayout = btnDepLayout;
        this.btnTypeAddress = btnTypeAddress;
        this.btnTypeDepartment = btnTypeDepartment;
        this.divider = divider;
        this.ivEdit = ivEdit;
        this.layoutBottomDeliveryType = layoutBottomDeliveryType;
        this.nearbyDepBlock = nearbyDepBlock;
        this.progressBar = progressBar;
        this.tvNearestAddress = tvNearestAddress;
        this.tvNearestName = tvNearestName;
        this.tvTypeAddress = tvTypeAddress;
        this.tvTypeDepartment = tvTypeDepartment;
        this.viewContentCover = viewContentCover;
    }

    @NonNull
    public static BottomSheetSelectDeliveryTypeBinding bind(@NonNull View view) {
        // Uses a null component; the view is treated as this layout's root.
        return bind(view, null);
    }

    @NonNull
    public static BottomSheetSelectDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses a null component; root supplies the layout parameters and attachToRoot decides
        // whether the view is added to it.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static BottomSheetSelectDeliveryTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding through ViewDataBinding.bind with this layout id and casts it to
        // this type.
        return (BottomSheetSelectDeliveryTypeBinding) ViewDataBinding.bind(component, view,
                R.layout.bottom_sheet_select_delivery_type);
    }

    @Deprecated
    @NonNull
    public static BottomSheetSelectDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal producing the binding for this layout id.
        return (BottomSheetSelectDeliveryTypeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.bottom_sheet_select_delivery_type, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetSelectDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BottomSheetSelectDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false before calling inflateInternal.
        return (BottomSheetSelectDeliveryTypeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.bottom_sheet_select_delivery_type, null, false, component);
    }
}
