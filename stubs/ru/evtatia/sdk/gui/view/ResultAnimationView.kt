// Stand-in for the SDKs' result animation view (the vendor GUI kit, not rebuilt): a plain view.
package ru.evtatia.sdk.gui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ResultAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs)
