/*
 * Suspends while the business logic's handler processes the scope's current Unbinding state, and
 * returns whatever that handler returns.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import runtime.Transition

internal suspend fun UnbindingEffect(logic: UnbindBusinessLogic, scope: Transition.EventScope<UnbindState.Unbinding, UnbindAction>) =
    logic.handler(scope.state)
