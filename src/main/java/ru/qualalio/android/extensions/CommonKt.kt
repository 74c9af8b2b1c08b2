/*
 * Small helpers used across screens: Gson-based JSON conversion and SharedPreferences storage,
 * view visibility and enablement driven by predicates, soft keyboard showing that waits for window
 * focus, dialogs, spans on SpannableString, and a readable diff of two nested maps. Most helpers
 * act directly on their receiver; the span helpers return the same SpannableString so calls can be
 * chained. The only state kept between calls is the one-shot focus listener, which removes itself
 * once used.
 */
@file:JvmName("CommonKt")
package ru.qualalio.android.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import ru.qualalio.android.R
import ru.qualalio.android.activity.base.FragmentsNavigationActionBarActivity
import ru.qualalio.android.databinding.DialogInfoMessageBinding
import ru.qualalio.android.helper.StausBarHelper

/**
 * A new Gson instance is built on every call.
 */
fun Any.toJson(): String = Gson().toJson(this)

@Suppress("UNCHECKED_CAST")
fun Any.toMap(): Map<String, Any> {
    // Round-trips through JSON, so nested objects become nested maps and numbers come back as
    // Double, as Gson does for untyped values.
    val map = Gson().toJson(this)
    return Gson().fromJson(map, Map::class.java) as Map<String, Any>
}

/**
 * T::class.java drops any type arguments of T, so a generic target such as a list gets only its
 * raw class.
 */
inline fun <reified T> String.fromJson(): T {
    return Gson().fromJson(this, T::class.java)
}

/**
 * Focus is requested first; the keyboard is shown right away only when the window already has
 * focus, otherwise once the window gains it, after which the listener removes itself.
 */
fun View.focusAndShowKeyboard() {
    requestFocus()
    if (this.hasWindowFocus()) {
        showTheKeyboardNow(this)
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(
                object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            showTheKeyboardNow(this@focusAndShowKeyboard)
                            viewTreeObserver.removeOnWindowFocusChangeListener(this)
                        }
                    }
                })
    }
}

private fun showTheKeyboardNow(view: View) {
    // Skips showing when the view lost focus while waiting; post defers the call until the view's
    // message queue runs it.
    if (view.isFocused) {
        view.post { showKeyboardNow(view) }
    }
}

private fun showKeyboardNow(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Result is truncated: 10 dp at density 1.5 gives 15, and 0.5 dp at density 1.5 gives 0.
 */
fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density).toInt()
}

fun View.show() {
    visibility = View.VISIBLE
}
fun View.enableIf(condition: (View) -> Boolean) {
    isEnabled = condition(this)
}

fun View.showIf(condition: (View) -> Boolean) {
    visibility = if (condition(this)) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * True gives INVISIBLE, false VISIBLE; unlike hideIf, the view keeps its layout space when hidden.
 */
fun View.invisibleIf(condition: (View) -> Boolean) {
    visibility = if (condition(this)) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

fun View.hideIf(condition: (View) -> Boolean) {
    visibility = if (condition(this)) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

/**
 * Inverse of invisibleIf: true gives VISIBLE, false INVISIBLE.
 */
fun View.visibleIf(condition: (View) -> Boolean) {
    visibility = if (condition(this)) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

inline fun <reified T> SharedPreferences.load(key: String, defaultValue: T): T {
    // Returns defaultValue both when the key is absent and when parsing fails; the failure is only
    // printed.
    getString(key, null)?.let { jsonStr ->
        try {
            return Gson().fromJson(jsonStr, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return defaultValue
}

fun <T : Any> SharedPreferences.save(key: String, value: T) {
    edit().apply {
        putString(key, value.toJson())
        // commit writes synchronously on the calling thread, unlike apply.
        commit()
    }
}

fun String?.isNotNullOrBlank(): Boolean {
    return this != null && !this.isBlank()
}

fun ImageView.setColorTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.color(colorRes)))
}

/**
 * notifyDataSetChanged rebinds every item, with no per-item change animations.
 */
fun <T> com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter<T>.setData(data: T) {
    setItems(data)
    notifyDataSetChanged()
}

fun Context.color(@ColorRes colorRes: Int): Int = androidx.core.content.ContextCompat.getColor(this, colorRes)

fun CheckBox.checkIf(condition: (View) -> Boolean) {
    isChecked = condition(this)
}

fun io.reactivex.disposables.Disposable.addTo(compositeDisposable: io.reactivex.disposables.CompositeDisposable) {
    compositeDisposable.add(this)
}

fun Fragment.getNavigationActivity(): FragmentsNavigationActionBarActivity? =
        activity as? FragmentsNavigationActionBarActivity

fun Context.showErrorAlert(title: String? = null, message: String, action: () -> Unit = {}) {
    // Not cancelable, so the dialog closes only through OK, which cancels it and then runs action.
    val alert = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.cancel()
                action.invoke()
            }
    alert.create().show()
}

fun Activity.showInfoDialog(@StringRes messageRes: Int, @StringRes okRes: Int = R.string.ok) {
    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
    val binding = DialogInfoMessageBinding.inflate(layoutInflater, null, false)
    builder.setView(binding.root)
    val alertDialog = builder.create()
    // Only OK dismisses through the custom layout; the builder's default cancelable behaviour
    // still lets back close the dialog.
    binding.messageTextView.text = getString(messageRes)
    binding.okTextView.text = getString(okRes)
    binding.okTextView.setOnClickListener {
        alertDialog.dismiss()
    }

    alertDialog.show()
}

fun Context.setupTopAndBottomContentPadding(view: View?) {
    // Top padding is the status bar height and bottom padding the bottom bar height truncated to
    // whole pixels; left and right are set to 0.
    view?.setPadding(0,StausBarHelper.getStatusBarHeight(this),0, this.resources.getDimension(R.dimen.main_bottom_bar_height).toInt())
}

fun SpannableString.withBoldSpan(boldPart: String): SpannableString {
    // Only the first occurrence of boldPart is styled.
    setSpan(StyleSpan(Typeface.BOLD), indexOf(boldPart), indexOf(boldPart) + boldPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return this
}

fun SpannableString.withClickableSpan(clickablePart: String, onClickListener: () -> Unit): SpannableString {
    return withClickableSpan(indexOf(clickablePart), indexOf(clickablePart) + clickablePart.length, onClickListener)
}

//TODO удалить
fun TextView.setTextOrHide(text: String?, visibilityPredicate: () -> Boolean) {
    // The predicate is evaluated only when text is non-blank.
    if (!text.isNullOrBlank() && visibilityPredicate()) {
        visibility = View.VISIBLE
        this.text = text
    } else {
        visibility = View.GONE
    }
}

fun TextView.setTextOrHide(text: String?) {
    // When hidden, the previous text stays set on the view.
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}

fun SpannableString.withClickableSpan(start: Int, end: Int, onClickListener: () -> Unit): SpannableString {
    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
    setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickListener.invoke()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return this
}

fun Map<*, *>?.showDiff(other: Map<*, *>?, keyPrefix: String = ""): String {
    // A null map on either side is treated as empty, so every key of the other side shows up as a
    // difference against null.
    val thisMap = this ?: emptyMap<Any, Any>()
    val otherMap = other ?: emptyMap<Any, Any>()

    // Walks the union of keys, emits one line per differing key and drops equal ones. Example:
    // {a=1, b={c=2}} against {a=1, b={c=3}} skips a and recurses into b with prefix "b::", giving
    // "b::c: 2 - 3".
    return (thisMap.keys union otherMap.keys)
            .map { key ->
                val thisKeyValue = thisMap[key]
                val otherKeyValue = otherMap[key]
                if (thisKeyValue == otherKeyValue) {
                    ""
                } else {
                    (thisKeyValue as? Map<*, *>)?.showDiff(otherKeyValue as? Map<*, *>, "$key::") ?: "$keyPrefix$key: $thisKeyValue - $otherKeyValue"
                }
            }
            .filter { it.isNotEmpty() }
            .joinToString("\n")
}
