// Stand-in for the payment SDK's swipe menu of list rows (the SDK is not rebuilt): the stand-in's
// rows do not swipe, so there is no open swipe to cancel.
package ru.evtatia.sdk.kassa.payments.ui.swipe

class SwipeItemHelper {
    fun forceCancel() = Unit
}
