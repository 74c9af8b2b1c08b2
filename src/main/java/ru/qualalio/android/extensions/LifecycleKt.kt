/*
 * Observes LiveData on the fragment's view lifecycle and forwards each value to a callback.
 */
package ru.qualalio.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit): Unit = liveData.observe(viewLifecycleOwner, { body(it) })
