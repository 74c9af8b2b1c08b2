// Stand-in for the sign-in SDK's "open bank app" contract (the SDK is not rebuilt): the states,
// actions and effects, and the parts that its logic and command processor implement.
package ru.evtatia.sdk.auth.openSbol

import android.net.Uri
import command.Command

interface OpenSbol {

    sealed class State {
        object OpenSbolDialog : State()
        object Empty : State()
        object Waiting : State()
    }

    sealed class Action {
        object Open : Action()
        data class DeeplinkReceived(val data: Uri) : Action()
        object ShowDialog : Action()
        object WaitForDeeplink : Action()
        object Cancel : Action()
    }

    sealed class Effect {
        object Open : Effect()
        data class FinishWithData(val data: Uri) : Effect()
        object Finish : Effect()
    }

    interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?>

    interface CommandProcessor : suspend (Command<*, Action>) -> Action
}
