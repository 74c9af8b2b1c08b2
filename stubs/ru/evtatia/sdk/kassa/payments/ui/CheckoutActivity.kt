// Stand-in for the payment SDK's checkout screen (the SDK is not rebuilt): shows the payment contract
// screen for the payment, with its view model paying through the payment service stand-in; it
// answers RESULT_OK with the payment token, or RESULT_CANCELED when not paid.
package ru.evtatia.sdk.kassa.payments.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelKeyedFactory
import androidx.lifecycle.ViewModelProvider
import dagger.internal.InstanceFactory
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.contract.di.ContractComponent
import ru.evtatia.sdk.kassa.payments.contract.di.ContractUseCaseFactory
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl

class CheckoutActivity : AppCompatActivity() {

    val paymentParameters: PaymentParameters by lazy {
        requireNotNull(intent.getParcelableExtra<PaymentParameters>(Checkout.EXTRA_PAYMENT_PARAMETERS))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        val none = InstanceFactory.createNullable<Any?>(null)
        val contract = ContractComponent(
            Any(), none, ContractUseCaseFactory<Any?>(Any(), Any(), none, none, none, Any(), 0),
            InstanceFactory.create(paymentParameters), none, InstanceFactory.create(PaymentRepositoryImpl()),
            none, none, none, none, none, none, none, none
        )
        ViewModelKeyedFactory(mapOf(ContractFragment.KEY to contract))
    }

    private val container by lazy { FrameLayout(this).apply { id = View.generateViewId() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(container)
        supportFragmentManager.setFragmentResultListener(ContractFragment.KEY, this) { _, result ->
            finishWith(result.getString(ContractFragment.RESULT_PAYMENT_TOKEN))
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, ContractFragment()).commit()
        }
    }

    private fun finishWith(paymentToken: String?) {
        if (paymentToken != null) {
            setResult(RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, paymentToken))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
