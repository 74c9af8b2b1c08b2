/*
 * Exposes a LinearLayout container and four OptionalServiceView rows from the
 * item_package_vehicle_service layout as public final fields, and supplies static factories to
 * inflate the layout or bind an existing view of it. Each short overload adds a null binding
 * component or null parent and forwards to a longer one. The longer ones call ViewDataBinding with
 * this layout's id and cast the result to this abstract type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.OptionalServiceView;

public abstract class ItemPackageVehicleServiceBinding extends ViewDataBinding {
    public final LinearLayout content;
    public final OptionalServiceView floorPlacement;
    public final OptionalServiceView sideLoading;
    public final OptionalServiceView vehicleOpen;
    public final OptionalServiceView withoutAwning;

    public ItemPackageVehicleServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , OptionalServiceView floorPlacement
        , OptionalServiceView sideLoading
        , OptionalServiceView vehicleOpen
        , OptionalServiceView withoutAwning) {
        // The fields are stored once after the base is set up; _localFieldCount is the number of
        // observable fields it will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.floorPlacement = floorPlacement;
        this.sideLoading = sideLoading;
        this.vehicleOpen = vehicleOpen;
        this.withoutAwning = withoutAwning;
    }

    public static ItemPackageVehicleServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemPackageVehicleServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // If attachToRoot is true the new view is added to root; otherwise root, when not null,
        // only supplies layout parameters.
        return (ItemPackageVehicleServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_package_vehicle_service, root, attachToRoot, bindingComponent);
    }

    public static ItemPackageVehicleServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemPackageVehicleServiceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the view comes back detached.
        return (ItemPackageVehicleServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_package_vehicle_service, null, false, bindingComponent);
    }

    public static ItemPackageVehicleServiceBinding bind(View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ItemPackageVehicleServiceBinding bind(View view, Object bindingComponent) {
        return (ItemPackageVehicleServiceBinding)bind(bindingComponent, view, R.layout.item_package_vehicle_service);
    }
}
