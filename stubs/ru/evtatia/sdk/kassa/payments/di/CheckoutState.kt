// Stand-in for the payment SDK's shared checkout state (the SDK is not rebuilt): its JSON reader and
// configuration.
package ru.evtatia.sdk.kassa.payments.di

import com.google.gson.Gson
import javax.inject.Provider

class CheckoutState(val gson: Provider<Gson>, val configRepository: Provider<*>)
