/*
 * Creates the step-two view model and hands it the API client and load indicator passed in here.
 */
package ru.qualalio.android.activity.profile.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.network.QualalioApi2

class ViewModelFactory(
    private val api: QualalioApi2,
    private val loadIndicator: LoadIndicator
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets a ProfileEditStepTwoViewModel whatever class
     * was asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProfileEditStepTwoViewModel(api, loadIndicator) as T
}
