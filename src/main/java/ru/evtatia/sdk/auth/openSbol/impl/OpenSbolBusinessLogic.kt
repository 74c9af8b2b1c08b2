/*
 * Decides the next screen state of the open-Sbol flow from the current state and an incoming
 * action, sometimes with an effect such as opening Sbol or finishing with or without deeplink
 * data. Any action not listed for a state leaves that state unchanged with no effect.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import command.Command
import ru.evtatia.sdk.auth.openSbol.OpenSbol
import util.stay
import util.transition

class OpenSbolBusinessLogic : OpenSbol.BusinessLogic {

    /**
     * From Empty, ShowDialog and WaitForDeeplink only switch state. Open from the dialog or
     * waiting state also resets to Empty while emitting Effect.Open. A deeplink shown while the
     * dialog is up falls to the else branch and is ignored.
     */
    override fun invoke(
        state: OpenSbol.State,
        action: OpenSbol.Action
    ): Triple<OpenSbol.State, Command<*, OpenSbol.Action>?, OpenSbol.Effect?> =
        when (state) {
            is OpenSbol.State.Empty -> when (action) {
                is OpenSbol.Action.Open -> transition(state, OpenSbol.Effect.Open)
                is OpenSbol.Action.DeeplinkReceived -> transition(state, OpenSbol.Effect.FinishWithData(action.data))
                is OpenSbol.Action.ShowDialog -> stay(OpenSbol.State.OpenSbolDialog)
                is OpenSbol.Action.WaitForDeeplink -> stay(OpenSbol.State.Waiting)
                else -> stay(state)
            }
            is OpenSbol.State.OpenSbolDialog -> when (action) {
                is OpenSbol.Action.Open -> transition(OpenSbol.State.Empty, OpenSbol.Effect.Open)
                is OpenSbol.Action.Cancel -> transition(state, OpenSbol.Effect.Finish)
                else -> stay(state)
            }
            is OpenSbol.State.Waiting -> when (action) {
                is OpenSbol.Action.Open -> transition(OpenSbol.State.Empty, OpenSbol.Effect.Open)
                is OpenSbol.Action.DeeplinkReceived -> transition(state, OpenSbol.Effect.FinishWithData(action.data))
                is OpenSbol.Action.Cancel -> transition(state, OpenSbol.Effect.Finish)
                else -> stay(state)
            }
        }
}
