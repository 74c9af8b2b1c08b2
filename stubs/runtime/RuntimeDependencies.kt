// Stand-in for the payment SDK's state-machine dependencies as its tokenize part names them
// (the MVI library, not rebuilt): show a state and wait for the next action, show an
// effect, wait for the next action.
package runtime

class RuntimeDependencies<S, A, E>(
    val showState: suspend (S) -> A,
    val showEffect: suspend (E) -> Unit,
    val source: suspend () -> A
)
