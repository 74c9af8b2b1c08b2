/*
 * Holds one shared instance, reached through getInstance, whose feature checks each return true
 * with no condition, so every caller that asks whether to hide a feature is told to hide it.
 */
package ru.qualalio.android.FeatureService

class FeatureService {

    companion object {
        private val instance = FeatureService()

        @JvmStatic
        fun getInstance(): FeatureService {
            return instance
        }
    }

    fun needHideTemplate(): Boolean {
        return true
    }

    fun needHidePersonalAccountExpansion(): Boolean {
        return true
    }

    fun needHideOnlineRegistrationEditing(): Boolean {
        return true
    }

    fun needHideTemplateEpic(): Boolean {
        return true
    }

    fun needHideRequestDeliveryOutSideBranch(): Boolean {
        return true
    }

    fun needHideRedirectOutsideBranch(): Boolean {
        return true
    }

    fun needHideAddressSearchHistory(): Boolean {
        return true
    }
}
