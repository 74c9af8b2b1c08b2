// Stand-in for the payment SDK's view-model factory (the SDK's own class, under this package in the
// tree; not rebuilt): the view model of a screen comes from the creator registered under the key
// the screen asks with.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

class ViewModelKeyedFactory(private val creators: Map<String, Provider<*>>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val key = extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY]
        val creator = creators[key] ?: throw IllegalArgumentException("no view model for $key")
        return creator.get() as T
    }
}
