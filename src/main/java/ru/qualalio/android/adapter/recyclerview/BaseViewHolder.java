/*
 * Base RecyclerView holder that keeps the item view's Context and manages a ButterKnife binding
 * across the bind and recycle cycle. onBind binds annotated views to itemView and keeps the
 * Unbinder; onViewRecycled unbinds and clears it.
 */
package ru.qualalio.android.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements BaseViewHolderInterface<T> {
    public Context ctx;

    private Unbinder unbinder;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ctx = itemView.getContext();
    }

    @Override
    public void onViewRecycled() {
        // The null check makes a second recycle without an intervening bind a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public BaseViewHolder(View root, boolean bind) {
        super(root);
        this.ctx = root.getContext();
    }

    @Override
    public void onBind(final int position, final T item) {
        // Each call replaces the stored Unbinder; subclasses that override onBind must call super
        // to get their views bound.
        unbinder = ButterKnife.bind(this, itemView);
    }
}
