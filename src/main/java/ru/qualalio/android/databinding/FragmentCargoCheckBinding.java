/*
 * Gives typed access to the views of the fragment_cargo_check layout: app bar, back button, route
 * city icons and texts, cargo info text, tabs and a ViewPager. Instances come either from
 * inflating that layout or from attaching to a view already inflated from it. Each factory without
 * a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That
 * twin calls the base class bind or inflateInternal with the layout id and casts the result to
 * this type.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.qualalio.android.R;

public abstract class FragmentCargoCheckBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView cargoInfoTextView;

    @NonNull
    public final ImageView cityFromIcon;

    @NonNull
    public final TextView cityFromTextView;

    @NonNull
    public final ImageView cityToIcon;

    @NonNull
    public final TextView cityToTextView;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageView toolbarBackButton;

    @NonNull
    public final ViewPager viewPager;


    /**
     * Stores each view reference as given, and the fields stay fixed for the binding's life;
     * _localFieldCount tells ViewDataBinding how many observable local fields the subclass
     * watches, and _root is the layout's root view.
     */
    public FragmentCargoCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, TextView cargoInfoTextView, ImageView cityFromIcon,
        TextView cityFromTextView, ImageView cityToIcon, TextView cityToTextView,
        LinearLayout mainContent, TabLayout tabs, TextView textView2, ImageView toolbarBackButton,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cargoInfoTextView = cargoInfoTextView;
        this.cityFromIcon = cityFromIcon;
        this.cityFromTextView = cityFromTextView;
        this.cityToIcon = cityToIcon;
        this.cityToTextView = cityToTextView;
        this.mainContent = mainContent;
        this.tabs = tabs;
        this.textView2 = textView2;
        this.toolbarBackButton = toolbarBackButton;
        this.viewPager = viewPager;
    }

    /**
     * Attaches to an existing view tree rather than inflating a new one.
     */
    public static FragmentCargoCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoCheckBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the layout id resolves to a subclass of this type, so view
        // should be the root of a fragment_cargo_check inflation.
        return (FragmentCargoCheckBinding) bind(component, view, R.layout.fragment_cargo_check);
    }

    /**
     * Shortcut for a detached inflation using the default component.
     */
    public static FragmentCargoCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is non-null it supplies layout params for the inflated root; attachToRoot true
     * also adds the inflated view to root.
     */
    public static FragmentCargoCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCargoCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCargoCheckBinding) inflateInternal(inflater, R.layout.fragment_cargo_check, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCargoCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree, and no parent layout
        // params are applied to its root.
        return (FragmentCargoCheckBinding) inflateInternal(inflater, R.layout.fragment_cargo_check, null, false, component);
    }

}
