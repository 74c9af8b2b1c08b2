// Stand-in for the payment SDK's card unbinding actions under their renamed name (q_2; the SDK is
// not rebuilt): b_2 starts the unbinding of the card with the given id.
package ru.evtatia.sdk.kassa.payments.unbind

class q_2 {
    class b_2(val cardId: String) : UnbindAction()
}
