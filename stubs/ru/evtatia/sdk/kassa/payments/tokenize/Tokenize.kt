// Stand-in for the payment SDK's tokenization contract (the SDK is not rebuilt): its state, actions,
// effects and dependencies.
package ru.evtatia.sdk.kassa.payments.tokenize

sealed class TokenizeState {
    object Initial : TokenizeState()
}

abstract class TokenizeAction

abstract class TokenizeEffect

class TokenizeDependencies
