/*
 * Holds typed references to eight views of the fragment_entity_counter_agent_container layout,
 * among them the app bar, the toolbar row, a search EditText and the FrameLayout
 * counterAgentContainer. The static factories either bind an inflated view through
 * ViewDataBinding.bind or inflate the layout with inflateInternal. Both are keyed by
 * R.layout.fragment_entity_counter_agent_container and cast the result to this type.
 * FragmentEntityCounterAgentContainerBindingImpl is the subclass shown that supplies the views.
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
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.qualalio.android.R;

public abstract class FragmentEntityCounterAgentContainerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final FrameLayout appbarLayoutContainer;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout counterAgentContainer;
    @NonNull
    public final ImageView menuToolarButton;
    @NonNull
    public final TextView menuToolbarContinue;
    @NonNull
    public final EditText searchView;
    @NonNull
    public final LinearLayout toolbar;

    public FragmentEntityCounterAgentContainerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appbarLayout, FrameLayout appbarLayoutContainer,
            ImageView backButton, FrameLayout counterAgentContainer, ImageView menuToolarButton,
            TextView menuToolbarContinue, EditText searchView, LinearLayout toolbar) {
        // Stores the views exactly as passed; because the fields are final, a different view for
        // the same id needs a new binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.appbarLayoutContainer = appbarLayoutContainer;
        this.backButton = backButton;
        this.counterAgentContainer = counterAgentContainer;
        this.menuToolarButton = menuToolarButton;
        this.menuToolbarContinue = menuToolbarContinue;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentEntityCounterAgentContainerBinding bind(@NonNull View view) {
        // Delegates with a null component to the deprecated bind, which performs the work.
        return bind(view, null);
    }

    @NonNull
    public static FragmentEntityCounterAgentContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component; root and attachToRoot reach inflateInternal unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Nullable
    @UiThread
    @Deprecated
    public static FragmentEntityCounterAgentContainerBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentEntityCounterAgentContainerBinding)bind(component, view, R.layout.fragment_entity_counter_agent_container);
    }

    @NonNull
    @UiThread
    @Deprecated
    public static FragmentEntityCounterAgentContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentEntityCounterAgentContainerBinding)inflateInternal(inflater, R.layout.fragment_entity_counter_agent_container, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEntityCounterAgentContainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result has no parent and gets no layout parameters from
        // one.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentEntityCounterAgentContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attachToRoot are fixed here, unlike in the four-argument
        // overload.
        return (FragmentEntityCounterAgentContainerBinding)inflateInternal(inflater, R.layout.fragment_entity_counter_agent_container, null, false, component);
    }
}
