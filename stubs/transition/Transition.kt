// Stand-in for the MVI transition helpers of the sign-in SDK (the MVI library, not
// rebuilt): the next state with a command or an effect, or the state unchanged.
package transition

import mvi.Command

fun <S, C : Command<*, *>, E> next(state: S, command: C): Triple<S, C, E?> = Triple(state, command, null)

fun <S, C, E : Any> next(state: S, effect: E): Triple<S, C?, E> = Triple(state, null, effect)

fun <S, C, E> noChange(state: S): Triple<S, C?, E?> = Triple(state, null, null)
