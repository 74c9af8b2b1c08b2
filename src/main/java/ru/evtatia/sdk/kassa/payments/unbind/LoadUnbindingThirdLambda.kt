/*
 * This matches LoadUnbindingSecondLambda except that, when received, the action handler gets an
 * UnbindFailed effect carrying the state's data.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.march.launch
import ru.evtatia.sdk.march.received
import runtime.Transition

internal class LoadUnbindingThirdLambda(val logic: UnbindBusinessLogic) :
    (Transition.EventScope<UnbindState.Unbinding, UnbindAction>) -> Any {
    override fun invoke(scope: Transition.EventScope<UnbindState.Unbinding, UnbindAction>) {
        received(scope) {
            logic.actionHandler(UnbindEffect.UnbindFailed(scope.state.data))
        }
        // The logic's reducer is launched on the same scope here as well.
        launch(scope, logic.reducer)
    }
}
