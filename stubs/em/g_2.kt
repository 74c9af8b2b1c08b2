// Stand-in for the payment SDK's state-machine dependencies (the MVI library, renamed em.g_2;
// not rebuilt): a shows a state and waits for the next action, b shows an effect, c waits for the
// next action.
package em

class g_2<S, A, E>(
    @JvmField val a: suspend (S) -> A,
    @JvmField val b: suspend (E) -> Unit,
    @JvmField val c: suspend () -> A
)
