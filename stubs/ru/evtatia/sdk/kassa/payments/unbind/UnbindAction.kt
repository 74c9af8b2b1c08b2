// Stand-in for the payment SDK's card unbinding actions (the SDK is not rebuilt):
// UnbindCardActions.StartUnbinding starts the unbinding of a card; UnbindFailed is the answer of
// the stand-in, which keeps no bound cards.
package ru.evtatia.sdk.kassa.payments.unbind

abstract class UnbindAction {
    object UnbindFailed : UnbindAction()
}
