/*
 * Handles the InitialContent state of the unbind flow by launching the business logic's handler
 * for that state on the transition scope.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.march.launch
import runtime.Transition

internal class WhenInitializationLambda(private val logic: UnbindBusinessLogic) :
    (Transition.EventScope<UnbindState.InitialContent, UnbindAction>) -> Unit {
    override fun invoke(scope: Transition.EventScope<UnbindState.InitialContent, UnbindAction>) {
        launch(scope) { logic.handler(scope.state) }
    }
}
