// Stand-in for the payment SDK's state-machine step (the MVI library "Out", renamed em.e;
// not rebuilt): the new state and the sources whose results become the next actions.
package em

class e<S, A>(@JvmField val a: S, @JvmField val b: List<suspend () -> A>) {

    /** Builder of a step: the state, and the sources added to it. */
    class a_2<S, A>(@JvmField val a: S) {
        @JvmField
        val b: MutableList<suspend () -> A> = mutableListOf()
    }
}
