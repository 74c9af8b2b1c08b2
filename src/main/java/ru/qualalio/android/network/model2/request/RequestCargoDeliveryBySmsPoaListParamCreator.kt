/*
 * Builds paged ListParams for querying CargoDeliveryBySMSPOA records. Every argument that is
 * non-null and non-blank adds one FilterFields entry, keyed by a dotted field path. Null or blank
 * arguments are skipped, so a call with no filters produces an empty map. For example, phone = " "
 * adds nothing.
 */
package ru.qualalio.android.network.model2.request

import ru.qualalio.android.extensions.formatPhoneForServer
import ru.qualalio.android.extensions.isNotNullOrBlank

object RequestCargoDeliveryBySmsPoaListParamCreator {

    /**
     * These values are the default page size and first page number that createParams uses when the
     * caller omits limit and page.
     */
    const val PAGE_SIZE = 30
    const val START_PAGE = 1

    private const val KEY_CARGO_DELIVERY_COUNTERPART_UID = "CargoDeliveryBySMSPOA.counterpartUID"
    private const val KEY_CARGO_UID = "CargoDeliveryBySMSPOA.UID"
    private const val KEY_CARGO_PHONE = "CargoDeliveryBySMSPOA.phone"
    private const val KEY_CARGO_TRUSTED_FIO = "CargoDeliveryBySMSPOA.trustedFIO"
    private const val KEY_CARGO_POA_STATUS_UID = "CargoDeliveryBySMSPOA.poaStatus.uid"

    fun createParams(
        limit: Int = PAGE_SIZE,
        page: Int = START_PAGE,
        counterpartUid: String? = null,
        cargoUid: String? = null,
        phone: String? = null,
        trustedFio: String? = null,
        poaStatus: String? = null
    ): ListParams {

        val filters = hashMapOf<String, Any?>()

        if (counterpartUid.isNotNullOrBlank()) {
            filters.put(
                KEY_CARGO_DELIVERY_COUNTERPART_UID, FilterFields(
                    "=",
                    counterpartUid
                )
            )
        }

        if (cargoUid.isNotNullOrBlank()) {
            filters.put(
                KEY_CARGO_UID, FilterFields(
                    "=",
                    cargoUid
                )
            )
        }

        // The phone number goes through formatPhoneForServer before it is placed in the filter, so
        // the filter compares against the server's phone format instead of the raw input.
        if (phone.isNotNullOrBlank()) {
            filters.put(KEY_CARGO_PHONE, FilterFields(
                "=",
                phone?.formatPhoneForServer()
            ))
        }

        // The trusted full name uses the "Contains" operator, so a partial name matches. Every
        // other filter here uses an exact "=" comparison.
        if (trustedFio.isNotNullOrBlank()) {
            filters.put(
                KEY_CARGO_TRUSTED_FIO, FilterFields(
                    "Contains",
                    trustedFio
                )
            )
        }

        if (poaStatus.isNotNullOrBlank()) {
            filters.put(
                KEY_CARGO_POA_STATUS_UID, FilterFields(
                    "=",
                    poaStatus
                )
            )
        }

        // ListParams receives limit, page and filters positionally, in that order.
        return ListParams(limit, page, filters)
    }
}
