package ru.qualalio.android

import android.app.Activity

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import ru.qualalio.android.listeners.OnSuccessComplete

/**
 * Each instance builds its own PaymentsClient bound to the given activity.
 */
class AppPaymentsClient(private val activity: Activity) {

    /**
     * Предоставляет платежам API-интерфейс, необходимый для поиска указанных ниже методов.
     */
    private val paymentsClient = createPaymentsClient(activity)

    /**
     * Создать платежный клиент
     *
     * @param activity Текущее Activity
     * @return PaymentsClient
     */
    private fun createPaymentsClient(activity: Activity): PaymentsClient {
        // The production environment is fixed here; switching to test requires changing this
        // builder.
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        // The client is created once, when the instance is constructed, and reused for every
        // request.
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * Определяем, готов ли пользователь оплатить платежным методом.
     * В [onSuccessComplete] передается признак готовности пользователя к оплате.
     */
    fun isReadyToPayTask(onSuccessComplete: OnSuccessComplete<Boolean>) {
        // The request JSON comes from PaymentsUtil and is parsed by IsReadyToPayRequest.fromJson,
        // which requires it to be a valid Google Pay request.
        val isReadyToPayJson = PaymentsUtil.isReadyToPayRequest().toString()
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)
        val task = paymentsClient.isReadyToPay(request)
        // Passing the activity scopes the listener to its lifecycle. The callback gets the
        // readiness value in task.result, or false when the task did not succeed.
        task.addOnCompleteListener(activity) { task ->
            onSuccessComplete.onComplete(task.isSuccessful && task.result == true)
        }
    }
}
