/*
 * Exposes the eight views of the layout_application_info layout as final fields: an AppBarLayout,
 * an ImageView named back and six TextViews. Callers get an instance from the static inflate
 * overloads or attach to an existing view with bind. Each passes the layout id to ViewDataBinding
 * and casts the returned binding, which LayoutApplicationInfoBindingImpl creates with the views it
 * found.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class LayoutApplicationInfoBinding extends ViewDataBinding {
    public final TextView aboutBranch;
    public final AppBarLayout appbarLayout;
    public final ImageView back;
    public final TextView buttonNext;
    public final TextView cargoCode;
    public final TextView disposalInfo;
    public final TextView info;
    public final TextView readOrder;

    /**
     * Arguments are taken in alphabetical field order; the subclass maps them from slots 5, 1, 2,
     * 8, 3, 6, 4 and 7.
     */
    public LayoutApplicationInfoBinding(Object obj, View view, int i, TextView aboutBranch, AppBarLayout appbarLayout, ImageView back, TextView buttonNext, TextView cargoCode, TextView disposalInfo, TextView info, TextView readOrder) {
        super(obj, view, i);
        this.aboutBranch = aboutBranch;
        this.appbarLayout = appbarLayout;
        this.back = back;
        this.buttonNext = buttonNext;
        this.cargoCode = cargoCode;
        this.disposalInfo = disposalInfo;
        this.info = info;
        this.readOrder = readOrder;
    }

    public static LayoutApplicationInfoBinding bind(View view) {
        return bind(view, null);
    }

    public static LayoutApplicationInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static LayoutApplicationInfoBinding bind(View view, Object obj) {
        return (LayoutApplicationInfoBinding) ViewDataBinding.bind(obj, view, R.layout.layout_application_info);
    }

    @Deprecated
    public static LayoutApplicationInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // With z false, the inflated root takes layout params from viewGroup but stays detached.
        return (LayoutApplicationInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_application_info, viewGroup, z, obj);
    }

    public static LayoutApplicationInfoBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null component object, so there is no parent and nothing is attached.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static LayoutApplicationInfoBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (LayoutApplicationInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_application_info, null, false, obj);
    }
}
