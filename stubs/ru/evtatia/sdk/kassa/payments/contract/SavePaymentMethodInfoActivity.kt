// Stand-in for the payment SDK's screen about saving a card (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.contract

import androidx.appcompat.app.AppCompatActivity

class SavePaymentMethodInfoActivity : AppCompatActivity() {
    companion object {
        /** Read by the app's click listeners to load the class. */
        @JvmField
        var classLoadMarker = 0
    }
}
