/*
 * Abstract binding type for R.layout.view_phone_input that holds the phone EditText and the prefix
 * TextView as final fields. A subclass passes them in through the constructor. The non-deprecated
 * inflate and bind overloads pass a null component on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or the base bind helper with this layout id and cast the result.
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

import ru.qualalio.android.R;

public abstract class ViewPhoneInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText phone;
    @NonNull
    public final TextView prefix;

    /**
     * Both views are stored exactly as given, and the subclass takes both from the layout's
     * top-level views.
     */
    public ViewPhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText phone, TextView prefix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phone = phone;
        this.prefix = prefix;
    }

    @NonNull
    public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated views are not attached anywhere.
        return inflate(inflater, null);
    }

    @NonNull
    public static ViewPhoneInputBinding bind(@NonNull View view) {
        // view is looked up against R.layout.view_phone_input, so it must come from that layout.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, root receives the inflated views.
        return ViewDataBinding.<ViewPhoneInputBinding>inflateInternal(inflater, R.layout.view_phone_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewPhoneInputBinding>inflateInternal(inflater, R.layout.view_phone_input, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewPhoneInputBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base helper's ViewDataBinding to this type.
        return (ViewPhoneInputBinding)bind(component, view, R.layout.view_phone_input);
    }
}
