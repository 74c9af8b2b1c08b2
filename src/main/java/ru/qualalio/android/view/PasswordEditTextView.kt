/*
 * A password field with a show/hide eye toggle, inflated from view_password_edittext. The class
 * forwards text, hints, listeners, focus and keyboard calls to the inner EditText.
 * isPasswordVisible is the only state it keeps. updatePasswordVisibility applies that state to
 * both the transformation method and the eye icon, so every change to the flag is followed by that
 * call. isPasswordSecure is a standalone rule check on any string.
 */
package ru.qualalio.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout


import ru.qualalio.android.R
import ru.qualalio.android.helper.KeyboardUtil

class PasswordEditTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
{
	private var isPasswordVisible: Boolean = false

	fun changePasswordVisibility()
	{
		isPasswordVisible = !isPasswordVisible
		updatePasswordVisibility()
	}

	private fun updatePasswordVisibility()
	{
		edittext.transformationMethod =
			if (isPasswordVisible)
			{
				HideReturnsTransformationMethod.getInstance()
			}
			else
			{
				PasswordTransformationMethod.getInstance()
			}
		// Moves the cursor to the end of the text after the transformation is switched; an empty
		// text gives position 0.
		edittext.setSelection(edittext.text?.length ?: 0)
		findViewById<ImageView>(R.id.ivPasswordVisibility)!!.setImageResource(if (isPasswordVisible) R.drawable.zzz_eye_red else R.drawable.zzz_eye_off_gray)
	}

	/**
	 * Clears the text and returns the field to hidden.
	 */
	fun resetState()
	{
		setText("")
		isPasswordVisible = false
		updatePasswordVisibility()
	}

	init
	{
		// Must come first, because updatePasswordVisibility and the listener look up views from
		// this layout.
		inflate(context, R.layout.view_password_edittext, this)
		updatePasswordVisibility()
		findViewById<ImageView>(R.id.ivPasswordVisibility)!!.setOnClickListener { changePasswordVisibility() }
		if (attrs != null)
		{
			val a = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditTextView, 0, 0)
			try
			{
				// Index 0 of the PasswordEditTextView styleable is used as the hint. The finally
				// block recycles the TypedArray even if reading fails.
				edittext.hint = a.getString(0)
			}
			finally
			{
				a.recycle()
			}
		}
	}

	val text: Editable?
	get() {
		return edittext.text
	}

	fun addTextChangedListener(textWatcher: TextWatcher)
	{
		edittext.addTextChangedListener(textWatcher)
	}

	fun isPasswordSecure(password: String): Boolean
	{
		return password.matches(PASSWORD_REGEX)
	}

	fun requestFieldFocus() {
		edittext.requestFocus()
	}

	fun setHint(hintId: Int) {
		edittext.setHint(hintId)
	}

	fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
		edittext.setOnEditorActionListener(listener)
	}

	fun setText(text: String?) {
		edittext.setText(text)
	}

	fun showKeyboard()
	{
		KeyboardUtil.showKeyboard(edittext)
	}

	companion object
	{
		// matches needs the whole string to be at least 7 ASCII letters or digits with at least
		// one digit. "abcdef1" passes; "abcdefg" and "abc_ef1" fail.
		private val PASSWORD_REGEX = "(?=.*\\d)[a-zA-Z\\d]{7,}".toRegex()
	}
}

// Views of view_password_edittext, looked up by id.
private val android.view.View.edittext get() = findViewById<android.widget.EditText>(R.id.edittext)!!
