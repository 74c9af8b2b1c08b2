/*
 * Gives typed access to the ten id-bearing views of fragment_counter_agent_container. These
 * include an app bar with its container, a toolbar row with back and menu buttons and a search
 * EditText, a card with an icon and text, and a RecyclerView. Static inflate overloads create the
 * view tree and bind overloads attach to an existing one. Each overload without a component
 * supplies DataBindingUtil.getDefaultComponent(). The concrete subclass sets every field once
 * through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCounterAgentContainerBinding extends ViewDataBinding {

    public final AppBarLayout appbarLayout;

    /**
     * A FrameLayout holding app bar content, separate from appbarLayout itself.
     */
    public final FrameLayout appbarLayoutContainer;

    public final ImageView backButton;

    public final ImageView iconNewCounterAgent;

    public final ImageView menuToolbarButton;

    public final CardView newCardView;

    public final TextView newCounterText;

    public final RecyclerView recyclerView;

    public final EditText searchView;

    /**
     * Typed as LinearLayout, not as a toolbar widget, so only LinearLayout methods are available
     * through this reference.
     */
    public final LinearLayout toolbar;

    /**
     * Receives the views in the parameter order shown. The subclass must pass them in exactly this
     * order, because several share the ImageView type and a swap would still compile.
     */
    public FragmentCounterAgentContainerBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbarLayout, FrameLayout appbarLayoutContainer, ImageView backButton, ImageView iconNewCounterAgent, ImageView menuToolbarButton, CardView newCardView, TextView newCounterText, RecyclerView recyclerView, EditText searchView, LinearLayout toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appbarLayout = appbarLayout;
        this.appbarLayoutContainer = appbarLayoutContainer;
        this.backButton = backButton;
        this.iconNewCounterAgent = iconNewCounterAgent;
        this.menuToolbarButton = menuToolbarButton;
        this.newCardView = newCardView;
        this.newCounterText = newCounterText;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentCounterAgentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCounterAgentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters for the inflated top view,
        // and it may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_counter_agent_container, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCounterAgentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form, which uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCounterAgentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The inflated tree stays unattached. The caller adds binding.getRoot() to a parent
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_counter_agent_container, null, false, component);
    }

    public static FragmentCounterAgentContainerBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCounterAgentContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for views of fragment_counter_agent_container, since lookup is by
        // that layout id.
        return (FragmentCounterAgentContainerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_counter_agent_container);
    }
}
