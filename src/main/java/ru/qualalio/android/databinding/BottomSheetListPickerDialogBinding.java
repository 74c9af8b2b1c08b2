/*
 * Exposes three views of the bottom_sheet_list_picker_dialog layout as public final fields: the
 * search EditText, the list RecyclerView and the close TextView. Static bind and inflate methods
 * pass that layout id to ViewDataBinding and cast the result to this type. Overloads without a
 * component argument forward null.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

public abstract class BottomSheetListPickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCloseBtn;

    /**
     * Stores the three views as the subclass supplies them; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public BottomSheetListPickerDialogBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etSearch, RecyclerView rvList, TextView tvCloseBtn) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.rvList = rvList;
        this.tvCloseBtn = tvCloseBtn;
    }

    @NonNull
    public static BottomSheetListPickerDialogBinding bind(@NonNull View view) {
        // Uses a null component; the view passed is treated as this layout's root.
        return bind(view, null);
    }

    @NonNull
    public static BottomSheetListPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses a null component. Under LayoutInflater rules, root supplies the layout parameters
        // and attachToRoot decides whether the view is added to it.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static BottomSheetListPickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomSheetListPickerDialogBinding) ViewDataBinding.bind(component, view,
                R.layout.bottom_sheet_list_picker_dialog);
    }

    @Deprecated
    @NonNull
    public static BottomSheetListPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding for this layout id.
        return (BottomSheetListPickerDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.bottom_sheet_list_picker_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetListPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or a component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BottomSheetListPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false.
        return (BottomSheetListPickerDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.bottom_sheet_list_picker_dialog, null, false, component);
    }
}
