/*
 * User profile nested in the registration response, with primary contact details and optional
 * lists of extra phones and emails.
 */
package ru.qualalio.android.network.model.response

data class UserProfile(
    val login: String? = null,
    val email: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val additionalPhones: List<String>? = null,
    val additionalEmails: List<String>? = null
)
