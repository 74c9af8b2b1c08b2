/*
 * Runs the entry step of the tokenize runtime while the state is Initial.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEffect
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import ru.evtatia.sdk.march.launch
import runtime.RuntimeDependencies
import runtime.Transition

internal class TokenizeInitLambda(
    private val store: RuntimeDependencies<TokenizeState,
            TokenizeAction, TokenizeEffect>
) : (Transition.EventScope<TokenizeState.Initial, TokenizeAction>) -> Unit {
    /**
     * Registers a launch on the scope that asks the store to show the scope's current state, which
     * is always the Initial state this function is typed for.
     */
    override fun invoke(scope: Transition.EventScope<TokenizeState.Initial, TokenizeAction>) {
        // Shows the initial state; the resulting action is fed back into the runtime
        launch(scope) { store.showState(scope.state) }
    }
}
