// Stand-in for the SDKs' state flipper (the vendor GUI kit, not rebuilt): shows either its content
// or its empty-state child.
package ru.evtatia.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewFlipper

class StateFlipViewGroup(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    val content: View = FrameLayout(context).also { addView(it) }

    fun displayChild(child: View) {
        displayedChild = indexOfChild(child)
    }

    fun showEmptyState() {
        (0 until childCount).firstOrNull { getChildAt(it) !== content }?.let { displayedChild = it }
    }
}
