// Stand-in for the payment SDK's state-machine dependencies (the MVI library; not rebuilt):
// showState shows a state and waits for the next action, showEffect shows an effect, source waits
// for the next action.
package em

class RuntimeViewModelDependencies<S, A, E>(
    @JvmField val showState: suspend (S) -> A,
    @JvmField val showEffect: suspend (E) -> Unit,
    @JvmField val source: suspend () -> A
)
