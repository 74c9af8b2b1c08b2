// Stand-in for the helpers of the payment and sign-in SDKs' state-machine library (the vendor march
// library, not rebuilt): add a source or a side effect to the step being built, and observe an MVI
// view model from a screen.
package ru.evtatia.sdk.march

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import outcome.Outcome
import runtime.Transition
import viewmodel.StateViewModel

fun <S, A> launch(scope: Transition.EventScope<S, A>, source: suspend () -> A) {
    scope.sources.add(source)
}

fun <S, A> received(scope: Transition.EventScope<S, A>, effect: suspend () -> Unit) {
    scope.received.add(effect)
}

fun <A> Outcome.Transition<*, A>.launch(source: suspend () -> A) {
    sources.add(source)
}

fun Outcome.Transition<*, *>.sideEffect(effect: suspend () -> Unit) {
    sideEffects.add(effect)
}

fun <S, A, E> StateViewModel<S, A, E>.observe(
    owner: LifecycleOwner,
    onState: (S) -> Unit,
    onEffect: (E) -> Unit,
    onFail: (Throwable) -> Unit
) {
    states.observe(owner, Observer { onState(it) })
    effects.observe(owner, Observer { onEffect(it) })
    failures.observe(owner, Observer { onFail(it) })
}
