// Stand-in for the sign-in SDK's MVI command (the MVI library, not rebuilt): a request that
// a command processor runs, and the function that turns its result into the next action.
package mvi

interface Command<R, A> {
    val transform: (R) -> A
}
