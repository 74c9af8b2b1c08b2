/*
 * Gives typed access to the fragment_cargo_details layout. That layout holds a map frame under a
 * SlidingUpPanelLayout, a draggable panel with a header and a RecyclerView, shadow and gradient
 * views, and two nested bindings: a loading view and a from-to map hint. The nested layouts are
 * reached through their own binding types rather than through plain views. Factories without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * bind or inflateInternal with the layout id and cast the result.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.qualalio.android.R;

public abstract class FragmentCargoDetailsBinding extends ViewDataBinding {

    @NonNull
    public final View abGradient;

    @NonNull
    public final View abShadow;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final RelativeLayout dragView;

    @NonNull
    public final RecyclerView fragmentCargoDetailsBottomPanelRv;

    /**
     * Binding of the included loading_view layout; its own fields give access to that layout's
     * views.
     */
    @NonNull
    public final LoadingViewBinding fragmentCargoDetailsLoadingI;

    /**
     * Binding of the included from_to_map_hint layout.
     */
    @NonNull
    public final FromToMapHintBinding fromToMapHint;

    @NonNull
    public final FrameLayout mapFrame;

    @NonNull
    public final FrameLayout sliderHeader;

    @NonNull
    public final SlidingUpPanelLayout slidingUpPanelLayout;


    /**
     * Stores every view and nested binding as given; the concrete subclass passes 2 as
     * _localFieldCount, one for each nested binding it observes.
     */
    public FragmentCargoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View abGradient, View abShadow, RelativeLayout contentContainer, RelativeLayout dragView,
        RecyclerView fragmentCargoDetailsBottomPanelRv, LoadingViewBinding fragmentCargoDetailsLoadingI,
        FromToMapHintBinding fromToMapHint, FrameLayout mapFrame, FrameLayout sliderHeader,
        SlidingUpPanelLayout slidingUpPanelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abGradient = abGradient;
        this.abShadow = abShadow;
        this.contentContainer = contentContainer;
        this.dragView = dragView;
        this.fragmentCargoDetailsBottomPanelRv = fragmentCargoDetailsBottomPanelRv;
        this.fragmentCargoDetailsLoadingI = fragmentCargoDetailsLoadingI;
        this.fromToMapHint = fromToMapHint;
        this.mapFrame = mapFrame;
        this.sliderHeader = sliderHeader;
        this.slidingUpPanelLayout = slidingUpPanelLayout;
    }

    /**
     * Attaches to an existing view tree using the default component.
     */
    public static FragmentCargoDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoDetailsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the layout id resolves to a subclass of this type.
        return (FragmentCargoDetailsBinding) bind(component, view, R.layout.fragment_cargo_details);
    }

    public static FragmentCargoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
     */
    public static FragmentCargoDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCargoDetailsBinding) inflateInternal(inflater, R.layout.fragment_cargo_details, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCargoDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree with no parent layout
        // params applied.
        return (FragmentCargoDetailsBinding) inflateInternal(inflater, R.layout.fragment_cargo_details, null, false, component);
    }

}
