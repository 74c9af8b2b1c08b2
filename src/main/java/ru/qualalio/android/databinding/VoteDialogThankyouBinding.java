/*
 * Wraps the vote_dialog_thankyou layout, exposing its single TextView and the usual static ways to
 * inflate that layout or bind to a view built from it. Each entry point ends in a ViewDataBinding
 * helper fixed to R.layout.vote_dialog_thankyou. A subclass supplies the TextView through the
 * constructor.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class VoteDialogThankyouBinding extends ViewDataBinding {
    @NonNull
    public final TextView voteDialogThankYouOk;

    /**
     * The single view argument is stored as it is; the subclass passes it from the views it found.
     */
    public VoteDialogThankyouBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView voteDialogThankYouOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voteDialogThankYouOk = voteDialogThankYouOk;
    }

    @NonNull
    public static VoteDialogThankyouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Chains to the deprecated four-argument form with no component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static VoteDialogThankyouBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the Object overload, giving a detached tree with no parent.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static VoteDialogThankyouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // inflateInternal inflates the layout and returns its binding, typed through the explicit
        // type argument.
        return ViewDataBinding.<VoteDialogThankyouBinding>inflateInternal(inflater, R.layout.vote_dialog_thankyou, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static VoteDialogThankyouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.<VoteDialogThankyouBinding>inflateInternal(inflater, R.layout.vote_dialog_thankyou, null, false, _bindingComponent);
    }

    public static VoteDialogThankyouBinding bind(@NonNull View view) {
        // Passes null so the default component is used.
        return bind(view, null);
    }

    @Deprecated
    public static VoteDialogThankyouBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (VoteDialogThankyouBinding)bind(_bindingComponent, view, R.layout.vote_dialog_thankyou);
    }
}
