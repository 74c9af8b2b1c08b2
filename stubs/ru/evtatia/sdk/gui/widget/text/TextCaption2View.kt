// Stand-in for the SDKs' caption text style (the vendor GUI kit, not rebuilt): a plain text view.
package ru.evtatia.sdk.gui.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextCaption2View(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
