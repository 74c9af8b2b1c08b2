/*
 * Declares the typed handle for the departments-on-map layout. It has one final field per view
 * with an id, plus two nested bindings, header and chooseView, for included layouts. The
 * constructor only stores what a subclass extracted from the inflated tree, so the layout decides
 * which object sits in each field. Every inflate overload funnels into inflateInternal with
 * R.layout.fragment_departments_on_map. Every bind overload funnels into ViewDataBinding.bind with
 * the same id and returns a cast result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.qualalio.android.R;

public abstract class FragmentDepartmentsOnMapBinding extends ViewDataBinding {
    /**
     * Holds a nested binding for an included layout, not a View; the included views are reached
     * through its own fields.
     */
    @NonNull
    public final ViewChooseButtonBinding chooseView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final RelativeLayout dragView;
    @NonNull
    public final HeaderDepartmentOnMapBinding header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View listShadow;
    @NonNull
    public final FrameLayout mapFrame;
    @NonNull
    public final RelativeLayout searchClickable;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final FrameLayout searchFirstContainer;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final FrameLayout sliderHeader;
    @NonNull
    public final SlidingUpPanelLayout slidingUpPanelLayout;
    @NonNull
    public final TextView title;
    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 2, one for each nested binding.
     */
    public FragmentDepartmentsOnMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewChooseButtonBinding chooseView, FrameLayout contentContainer, RelativeLayout dragView
        , HeaderDepartmentOnMapBinding header, RecyclerView list, View listShadow, FrameLayout mapFrame
        , RelativeLayout searchClickable, FrameLayout searchContainer, FrameLayout searchFirstContainer
        , ImageView searchIcon, FrameLayout sliderHeader, SlidingUpPanelLayout slidingUpPanelLayout
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseView = chooseView;
        this.contentContainer = contentContainer;
        this.dragView = dragView;
        this.header = header;
        this.list = list;
        this.listShadow = listShadow;
        this.mapFrame = mapFrame;
        this.searchClickable = searchClickable;
        this.searchContainer = searchContainer;
        this.searchFirstContainer = searchFirstContainer;
        this.searchIcon = searchIcon;
        this.sliderHeader = sliderHeader;
        this.slidingUpPanelLayout = slidingUpPanelLayout;
        this.title = title;
    }

    /**
     * Example: inflate(inflater, container, false) calls the four-argument form with a null
     * component, which hands R.layout.fragment_departments_on_map, container and false to
     * inflateInternal.
     */
    @NonNull
    public static FragmentDepartmentsOnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Resolves to the two-argument overload with a null component, so the view is inflated with no
     * parent and attachToRoot false.
     */
    @NonNull
    public static FragmentDepartmentsOnMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentDepartmentsOnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDepartmentsOnMapBinding>inflateInternal(inflater, R.layout.fragment_departments_on_map, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDepartmentsOnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDepartmentsOnMapBinding>inflateInternal(inflater, R.layout.fragment_departments_on_map, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; the null component falls through to the
     * deprecated overload.
     */
    public static FragmentDepartmentsOnMapBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentDepartmentsOnMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding class to build for the view, and the
        // result is cast back to this type.
        return (FragmentDepartmentsOnMapBinding)bind(component, view, R.layout.fragment_departments_on_map);
    }
}
