/*
 * Binds the vote_dialog_thankyou_for_rewiew layout, exposing two TextViews and static factories
 * that inflate that layout or attach to an existing view of it. The factories meet in either
 * ViewDataBinding.inflateInternal or the inherited bind, each with
 * R.layout.vote_dialog_thankyou_for_rewiew. A subclass supplies the two views.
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

public abstract class VoteDialogThankyouForRewiewBinding extends ViewDataBinding {
    @NonNull
    public final TextView voteDialogThankyouForReviewDeny;

    @NonNull
    public final TextView voteDialogThankyouForReviewOk;

    /**
     * Deny comes before Ok in the parameters, so a subclass must pass the views in that order.
     * Both are TextViews, so swapping them would not fail any cast; the two fields would simply
     * hold the wrong views.
     */
    public VoteDialogThankyouForRewiewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView voteDialogThankyouForReviewDeny,
            TextView voteDialogThankyouForReviewOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voteDialogThankyouForReviewDeny = voteDialogThankyouForReviewDeny;
        this.voteDialogThankyouForReviewOk = voteDialogThankyouForReviewOk;
    }

    @NonNull
    public static VoteDialogThankyouForRewiewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null component selects the default.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static VoteDialogThankyouForRewiewBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the Object overload, so the result has no parent and is not attached.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static VoteDialogThankyouForRewiewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.<VoteDialogThankyouForRewiewBinding>inflateInternal(inflater, R.layout.vote_dialog_thankyou_for_rewiew, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static VoteDialogThankyouForRewiewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Same as the four-argument form, with parent null and attachToRoot false.
        return ViewDataBinding.<VoteDialogThankyouForRewiewBinding>inflateInternal(inflater, R.layout.vote_dialog_thankyou_for_rewiew, null, false, _bindingComponent);
    }

    public static VoteDialogThankyouForRewiewBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static VoteDialogThankyouForRewiewBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The base bind returns a general ViewDataBinding, hence the cast to this type.
        return (VoteDialogThankyouForRewiewBinding)bind(_bindingComponent, view, R.layout.vote_dialog_thankyou_for_rewiew);
    }
}
