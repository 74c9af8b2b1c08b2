/*
 * Gives typed access to the seven controls of view_progress_actionbar (three ImageButtons and four
 * TextViews), plus static entry points that inflate the layout or attach to a view already
 * inflated from it. Inflation goes through ViewDataBinding.inflateInternal and attaching goes
 * through the inherited bind, both fixed to R.layout.view_progress_actionbar. The subclass decides
 * which found view fills which field.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

public abstract class ViewProgressActionbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final TextView currentProgressTv;

    @NonNull
    public final TextView delimiter;

    @NonNull
    public final ImageButton leftBtn;

    @NonNull
    public final TextView maxProgressTv;

    @NonNull
    public final TextView progressBarTitle;

    @NonNull
    public final ImageButton rightBtn;

    /**
     * Each field is assigned exactly once here. Because the class is abstract, the only way in is
     * a subclass call, which must pass the views in this parameter order, closeBtn first and
     * rightBtn last. Three of the seven are ImageButtons, so a misordered button would go
     * unnoticed by the casts.
     */
    public ViewProgressActionbarBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageButton closeBtn, TextView currentProgressTv,
            TextView delimiter, ImageButton leftBtn, TextView maxProgressTv,
            TextView progressBarTitle, ImageButton rightBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.currentProgressTv = currentProgressTv;
        this.delimiter = delimiter;
        this.leftBtn = leftBtn;
        this.maxProgressTv = maxProgressTv;
        this.progressBarTitle = progressBarTitle;
        this.rightBtn = rightBtn;
    }

    @NonNull
    public static ViewProgressActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null component here selects the default binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ViewProgressActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout params and is not attached
        // anywhere, so the caller must add it to a container.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ViewProgressActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ViewProgressActionbarBinding>inflateInternal(inflater, R.layout.view_progress_actionbar, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ViewProgressActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Takes the same path as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ViewProgressActionbarBinding>inflateInternal(inflater, R.layout.view_progress_actionbar, null, false, _bindingComponent);
    }

    public static ViewProgressActionbarBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static ViewProgressActionbarBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The cast narrows the general ViewDataBinding returned by the base bind to this type.
        return (ViewProgressActionbarBinding)bind(_bindingComponent, view, R.layout.view_progress_actionbar);
    }
}
