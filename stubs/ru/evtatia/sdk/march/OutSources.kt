// Stand-in for the payment SDK's state-machine helper that adds a source to a step being built
// (the MVI library; not rebuilt).
package ru.evtatia.sdk.march

object OutSources {
    fun <S, A> launch(builder: em.Out.Builder<S, A>, source: suspend () -> A) {
        builder.sources.add(source)
    }
}
