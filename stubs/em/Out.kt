// Stand-in for the payment SDK's state-machine step (the MVI library "Out"; not rebuilt): the new
// state and the sources whose results become the next actions.
package em

class Out<S, A>(@JvmField val state: S, @JvmField val sources: List<suspend () -> A>) {

    /** Builder of a step: the state, and the sources added to it. */
    class Builder<S, A>(@JvmField val state: S) {
        @JvmField
        val sources: MutableList<suspend () -> A> = mutableListOf()
    }
}
