package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.metrics.Metrics
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthBusinessLogic
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInteractor
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthState
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewModel

/**
 * Создание модели представления с бизнес-логикой авторизации платежа
 */
class ViewModelFactoryLambda(private val metrics: Metrics, private val factory: PaymentAuthFactory, private val interactor: PaymentAuthInteractor) :
    Function1<em.RuntimeViewModelDependencies<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>, PaymentAuthViewModel> {
    /**
     * Each call builds a new business logic and view model. The scope supplies the first three
     * constructor arguments in this order, so reordering scope.showState, scope.showEffect and
     * scope.source would mismatch them. Interactor and factory are the same instances for every
     * call.
     */
    override fun invoke(scope: em.RuntimeViewModelDependencies<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>): PaymentAuthViewModel =
        PaymentAuthViewModel(
            metrics,
            PaymentAuthBusinessLogic(
                scope.showState,
                scope.showEffect,
                scope.source,
                interactor,
                factory
            )
        )
}
