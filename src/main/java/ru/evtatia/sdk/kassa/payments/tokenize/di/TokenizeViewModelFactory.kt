/*
 * Produces the first transition of the tokenize runtime. It opens an event scope in the Initial
 * state, lets TokenizeInitLambda register its launch there, then packs the scope's state and
 * sources into a Transition.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEffect
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import runtime.RuntimeDependencies
import runtime.Transition

internal object TokenizeViewModelFactory :
        (
        RuntimeDependencies<TokenizeState,
                TokenizeAction, TokenizeEffect>
) -> Transition<TokenizeState.Initial, TokenizeAction> {
    override fun invoke(
        store: RuntimeDependencies<TokenizeState,
                TokenizeAction, TokenizeEffect>
    ): Transition<TokenizeState.Initial, TokenizeAction> {
        val scope = Transition.EventScope<TokenizeState.Initial, TokenizeAction>(TokenizeState.Initial)
        // This must run before the Transition is built, because the launch it adds is only picked
        // up when scope.sources is read afterwards.
        TokenizeInitLambda(store)(scope)
        return Transition(scope.state, scope.sources)
    }
}
