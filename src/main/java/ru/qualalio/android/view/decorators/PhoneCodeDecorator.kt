/*
 * Item decoration that adds a top gap, sized by the phone_code_offset dimension, above each
 * RecyclerView item whose adapter view type is 0; other items keep the default offsets.
 */
package ru.qualalio.android.view.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.qualalio.android.R

class PhoneCodeDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val itemViewType = parent.adapter?.getItemViewType(position)

        // With no adapter the type is null, so no offset is set.
        if (itemViewType == 0) {
            outRect.set(
                0,
                view.resources.getDimensionPixelSize(R.dimen.phone_code_offset),
                0,
                0
            )
        }
    }
}
