// Stand-in for the sign-in SDK's MVI view model (the MVI library, not rebuilt): each action
// goes through the business logic, which gives the next state, an optional effect and an optional
// command; a command runs on the view model's scope and its result is handled as the next action.
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import command.Command
import kotlinx.coroutines.launch

class StateViewModel<S, A, E>(
    initial: S,
    private val logic: (S, A) -> Triple<S, Command<*, A>?, E?>,
    private val processor: suspend (Command<*, A>) -> A
) : ViewModel() {

    val states = MutableLiveData(initial)
    val effects = MutableLiveData<E>()
    val failures = MutableLiveData<Throwable>()

    fun handleAction(action: A) {
        @Suppress("UNCHECKED_CAST")
        val current = states.value as S
        val (state, command, effect) = logic(current, action)
        states.value = state
        if (effect != null) effects.value = effect
        if (command != null) {
            viewModelScope.launch {
                try {
                    handleAction(processor(command))
                } catch (e: Exception) {
                    failures.value = e
                }
            }
        }
    }
}
