// Stand-in for the sign-in SDK's server clock (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.serverTime

import java.time.OffsetDateTime

interface ServerTimeRepository {
    val currentDateTime: OffsetDateTime
}
