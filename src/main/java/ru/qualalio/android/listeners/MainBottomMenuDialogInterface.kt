package ru.qualalio.android.listeners

import zf.a_2

interface MainBottomMenuDialogInterface {

    val screenName: String

    /**
     * Hands the created disposable to the implementer, which owns it and its disposal.
     */
    fun disposableCreated(disposable: a_2)

    fun onStartLoad()

    fun onFinishLoad()

    fun onDeleteClicked()
}
