// Stand-in for the payment SDK's state-machine view model (the MVI library; not rebuilt). It
// starts from the initial step; the result of each source of the current step is an action that
// the logic turns into the next step. handleAction hands an action from the screen to the
// sources that wait for one. States and effects are published for the screen.
package em

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

open class RuntimeViewModel<S, A, E>(
    initial: (RuntimeViewModelDependencies<S, A, E>) -> Out<S, A>,
    logic: (RuntimeViewModelDependencies<S, A, E>) -> (S, A) -> Out<S, A>
) : ViewModel() {

    val states = MutableLiveData<S>()
    val effects = MutableLiveData<E>()

    private val actions = Channel<A>(Channel.UNLIMITED)
    private val dependencies = RuntimeViewModelDependencies<S, A, E>(
        { state -> states.value = state; actions.receive() },
        { effect -> effects.value = effect },
        { actions.receive() }
    )
    private val reduce = logic(dependencies)
    private var state: S? = null
    private var jobs: List<Job> = emptyList()

    init {
        step(initial(dependencies))
    }

    private fun step(out: Out<S, A>) {
        state = out.state
        jobs.forEach { it.cancel() }
        jobs = out.sources.map { source ->
            viewModelScope.launch {
                val action = source()
                @Suppress("UNCHECKED_CAST")
                step(reduce(state as S, action))
            }
        }
    }

    fun handleAction(action: A) {
        actions.trySend(action)
    }
}
