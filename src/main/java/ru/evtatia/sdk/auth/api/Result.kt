/*
 * Holds an operation's outcome as a Success value or a Fail carrying a Failure; ifSuccessful
 * chains steps, rewrapping any Fail so later blocks are skipped.
 */
package ru.evtatia.sdk.auth.api

import ru.evtatia.sdk.auth.api.model.Failure

sealed class Result<out T : Any> {

    fun isSuccessful(): Boolean = this.javaClass == Success::class.java

    fun value(): Any? = when (this) {
        is Success -> value
        is Fail -> value
    }

    data class Success<T : Any>(val value: T) : Result<T>()
    data class Fail(val value: Failure) : Result<Nothing>()

    fun <O : Any> ifSuccessful(block: (T) -> Result<O>): Result<O> {
        return when (this) {
            is Success -> block(this.value)
            is Fail -> Fail(this.value)
        }
    }
}
