/*
 * Builds an empty vertical RecyclerView view holder as tall as the ab_size dimension, using
 * StubViewFactory.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ru.qualalio.android.R;

import ui.scroll.StubViewFactory;

public class StubViewHelper extends StubViewFactory {
    public static RecyclerView.ViewHolder createViewHolderToolBarSize(Context context) {
        float toolbarSize = context.getResources().getDimension(R.dimen.ab_size);

        // getDimension returns pixels as a float, and the cast truncates toward zero, so 56.75
        // becomes 56.
        return StubViewFactory.createVerticalStubViewHolder(context, (int) toolbarSize);
    }
}
