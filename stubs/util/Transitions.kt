// Stand-in for the MVI transition helpers of the "open bank app" part (the MVI library,
// not rebuilt): a new state with an effect, or a new state alone.
package util

fun <S, C, E> transition(state: S, effect: E): Triple<S, C?, E> = Triple(state, null, effect)

fun <S, C, E> stay(state: S): Triple<S, C?, E?> = Triple(state, null, null)
