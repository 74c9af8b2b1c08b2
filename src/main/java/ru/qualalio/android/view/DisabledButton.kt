/*
 * Text-based button that calls a separate listener when it is pressed while disabled, for example
 * to explain why it cannot be used.
 */
package ru.qualalio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

class DisabledButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = -1
): AppCompatTextView(context, attrs, defStyleAttr)
{
	private var onDisableClickListener: OnClickListener? = null

	override fun onTouchEvent(event: MotionEvent?): Boolean
	{
		// Fires only on ACTION_DOWN and only while disabled, so once per press. The event still
		// goes to super either way.
		if (event?.action == MotionEvent.ACTION_DOWN && isEnabled.not()) onDisableClickListener?.onClick(this)
		return super.onTouchEvent(event)
	}

	fun setOnDisableClickListener(listener: OnClickListener?)
	{
		onDisableClickListener = listener
	}
}
