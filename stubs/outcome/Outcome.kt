// Stand-in for the payment SDK's state-machine step as its option list part names it (the vendor
// march library, not rebuilt): the new state, the sources whose results become the next actions,
// and the side effects to run.
package outcome

class Outcome {

    class Transition<S, A>(val state: S) {
        val sources: MutableList<suspend () -> A> = mutableListOf()
        val sideEffects: MutableList<suspend () -> Unit> = mutableListOf()
    }
}
