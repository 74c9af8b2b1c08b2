/*
 * Wraps the deserialized response around an optional CIS and offers null-safe shortcuts into it:
 * principals, the phone login, EDI availability, and the agent owner's name and masked phone. Each
 * accessor walks the chain with safe calls, so a missing CIS or any missing level gives null or
 * false instead of throwing.
 */
package ru.qualalio.android.network.model.response.CISGet

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.enumType.AuthMethodType
import ru.qualalio.android.helper.PhoneHelper

@JsonIgnoreProperties(ignoreUnknown = true)
class CisGetResponse(
    @JsonProperty("CIS")
    val cis: CIS? = null
) {

    fun hasPrincipals(): Boolean {
        // Comparing with true turns a null chain into false, so an absent list and an empty list
        // both give false.
        return this.cis?.areas?.principals?.isNotEmpty() == true
    }

    val principals get() = this.cis?.areas?.principals

    val phoneLogin: String? get() {
        return this.cis?.authDataList?.find { it.authMethodType == AuthMethodType.BY_PHONE }?.login
    }

    val hasAvailableEDIPrincipal: Boolean
        get() {
            return this.cis?.areas?.principals?.let { principals ->
                principals.any { it.availableEDI }
            } ?: false
        }

    /**
     * Returns only the owner's first name, and turns an empty one into null.
     */
    fun getFullNameOwnerExpansionLK(): String? {
        return this.cis?.areas?.agent?.owner?.person?.let { person ->
            person.firstName?.let {
                if (it.isNotEmpty()) {
                    return@let it
                } else {
                    return@let null
                }
            }
        }
    }

    fun getPhoneOwnerExpansionLK(): String? {
        // Uses the first active contact; if it has no phone, the result is null and later active
        // contacts are not tried.
        return this.cis?.areas?.agent?.owner?.contactInformationList?.find { it.isActive }?.let {

            return@let it.phone?.let { phone ->
                return@let PhoneHelper.getPartHiddenPhone(phone)
            }
        }
    }
}
