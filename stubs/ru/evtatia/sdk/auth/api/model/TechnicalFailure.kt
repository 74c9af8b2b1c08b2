// Stand-in for the sign-in SDK's technical failure (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.model

class TechnicalFailure : Failure()
