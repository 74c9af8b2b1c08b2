// Stand-in for the payment SDK's card unbinding actions under their other name (the SDK is not
// rebuilt): StartUnbinding starts the unbinding of the card with the given id.
package ru.evtatia.sdk.kassa.payments.unbind

class UnbindCardActions {
    class StartUnbinding(val cardId: String) : UnbindAction()
}
