/*
 * Exposes the views of the fragment_cargo_amout_check layout as final fields: three ImageViews,
 * four TextViews and one ListView. No included layouts appear here, so every field is a plain
 * view. The inflate and bind overloads route to ViewDataBinding with
 * R.layout.fragment_cargo_amout_check. A subclass fills the fields through the constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCargoAmoutCheckBinding extends ViewDataBinding {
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
    public final ListView listView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView toolbarBackButton;
    /**
     * Parameters follow the field order. The subclass passes 0 for _localFieldCount because
     * nothing is observed.
     */
    public FragmentCargoAmoutCheckBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView cargoInfoTextView, ImageView cityFromIcon,
        TextView cityFromTextView, ImageView cityToIcon, TextView cityToTextView, ListView listView,
        TextView textView2, ImageView toolbarBackButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cargoInfoTextView = cargoInfoTextView;
        this.cityFromIcon = cityFromIcon;
        this.cityFromTextView = cityFromTextView;
        this.cityToIcon = cityToIcon;
        this.cityToTextView = cityToTextView;
        this.listView = listView;
        this.textView2 = textView2;
        this.toolbarBackButton = toolbarBackButton;
    }
    /**
     * Uses the default component by passing null to the four-argument form.
     */
    @NonNull
    public static FragmentCargoAmoutCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * No parent is given, so the inflated root stays detached.
     */
    @NonNull
    public static FragmentCargoAmoutCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * This deprecated form takes an explicit component and is the one the three-argument overload
     * delegates to.
     */
    @NonNull
    @Deprecated
    public static FragmentCargoAmoutCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCargoAmoutCheckBinding>inflateInternal(inflater, R.layout.fragment_cargo_amout_check, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCargoAmoutCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCargoAmoutCheckBinding>inflateInternal(inflater, R.layout.fragment_cargo_amout_check, null, false, component);
    }

    /**
     * Turns an existing root view of this layout into a binding, with no component.
     */
    public static FragmentCargoAmoutCheckBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentCargoAmoutCheckBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentCargoAmoutCheckBinding)bind(component, view, R.layout.fragment_cargo_amout_check);
    }
}
