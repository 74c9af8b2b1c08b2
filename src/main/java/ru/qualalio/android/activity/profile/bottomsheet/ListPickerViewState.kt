/*
 * Pairs a search query with the full item list and derives the list to show from them.
 */
package ru.qualalio.android.activity.profile.bottomsheet

import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem
import ru.qualalio.android.extensions.isNotNullOrBlank

data class ListPickerViewState(
    val searchText: String = "",
    val items: List<CheckableItem>,
) {
    /**
     * Computed once per instance, so a new query needs a new copy; titles match case-insensitively
     * by substring, e.g. "ban" keeps "Bank".
     */
    val filteredList = if (searchText.isNotNullOrBlank()) {
        items.filter { item ->
            item.title.lowercase().contains(searchText.lowercase())
        }
    } else items
}
