// Stand-in for the payment SDK's state-machine helper that adds a source to a step being built
// (the MVI library, renamed a_2; not rebuilt).
package ru.evtatia.sdk.march

object a_2 {
    fun <S, A> a(builder: em.e.a_2<S, A>, source: suspend () -> A) {
        builder.b.add(source)
    }
}
