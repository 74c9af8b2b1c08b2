/*
 * Generic callback delivering a finished operation's result of type T.
 */
package ru.qualalio.android.listeners

interface OnSuccessComplete<T> {

    fun onComplete(result: T)
}
