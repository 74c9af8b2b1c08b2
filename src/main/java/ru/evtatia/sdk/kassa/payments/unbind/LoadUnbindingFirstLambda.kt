/*
 * On the Unbinding state, registers two launches on the scope: one runs the logic's handler for
 * the state, and the other asks the repository to load by the data's id.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.march.launch
import runtime.Transition

internal class LoadUnbindingFirstLambda(val logic: UnbindBusinessLogic) :
    (Transition.EventScope<UnbindState.Unbinding, UnbindAction>) -> Any {
    override fun invoke(scope: Transition.EventScope<UnbindState.Unbinding, UnbindAction>) {
        launch(scope) { logic.handler(scope.state) }
        launch(scope) { logic.repository.load(scope.state.data.id) }
    }
}
