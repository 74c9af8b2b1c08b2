/*
 * Lets a bottom menu dialog's host receive its disposables, load progress and delete clicks.
 */
package ru.qualalio.android.listeners

import io.reactivex.disposables.CompositeDisposable

interface MainBottomMenuDialogInterface {

    val screenName: String

    fun disposableCreated(disposable: CompositeDisposable)

    fun onStartLoad()

    fun onFinishLoad()

    fun onDeleteClicked()
}
