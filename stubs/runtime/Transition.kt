// Stand-in for the payment SDK's state-machine step as its tokenize and unbind parts name it
// (the MVI library, not rebuilt): the new state, the sources whose results become the next
// actions, and the effects to run once the state is shown.
package runtime

class Transition<S, A>(val state: S, val sources: List<suspend () -> A>) {

    class EventScope<S, A>(val state: S) {
        val sources: MutableList<suspend () -> A> = mutableListOf()
        val received: MutableList<suspend () -> Unit> = mutableListOf()
    }
}
