// Stand-in for the sign-in SDK's large empty-state view (the SDK is not rebuilt): a "try again"
// button that calls the action listener.
package ru.evtatia.sdk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout

class EmptyStateLargeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val action = Button(context).also { addView(it) }

    fun setActionListener(listener: () -> Unit) {
        action.setOnClickListener { listener() }
    }
}
