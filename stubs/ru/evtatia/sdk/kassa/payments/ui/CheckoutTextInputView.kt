// Stand-in for the payment SDK's text field (the SDK is not rebuilt): a plain text field.
package ru.evtatia.sdk.kassa.payments.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CheckoutTextInputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
