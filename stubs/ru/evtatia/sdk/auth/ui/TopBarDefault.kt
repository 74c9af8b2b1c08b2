// Stand-in for the sign-in SDK's top bar (the SDK is not rebuilt): a plain toolbar.
package ru.evtatia.sdk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

class TopBarDefault(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val toolbar = Toolbar(context).also { addView(it) }
}
