// Stand-in for the payment SDK's tokenization runtime (the SDK is not rebuilt): what the
// tokenization step shows and waits on, with its dependencies.
package ru.evtatia.sdk.kassa.payments.tokenize

class TokenizeRuntime(
    val showState: suspend (TokenizeState) -> TokenizeAction,
    val showEffect: suspend (TokenizeEffect) -> Unit,
    val source: suspend () -> TokenizeAction,
    val dependencies: TokenizeDependencies
)
