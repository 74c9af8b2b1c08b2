/*
 * Builds the step-one profile view model from an API client, database access and a load indicator.
 */
package ru.qualalio.android.activity.profile.stepone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import ru.qualalio.android.database.DatabaseApi
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.network.QualalioApi2

class ViewModelFactory(
    private val api: QualalioApi2,
    private val db: DatabaseApi,
    private val loadIndicator: LoadIndicator,
): ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Ignores modelClass and extras and always returns a ProfileEditStepOneViewModel, cast
        // unchecked to T.
        return ProfileEditStepOneViewModel(api = api, db = db, loadIndicator = loadIndicator) as T
    }
}
