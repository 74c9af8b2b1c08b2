/*
 * Delegating list adapter whose row ids come from the hash of each DiffItem's itemId.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.activity.profile.steptwo.transfers.DiffItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class CustomStableIdAdapter(vararg delegates: AdapterDelegate<List<DiffItem>>) : ListDelegationAdapter<List<DiffItem>>(
        *delegates
) {

    init {
        // Stable ids are enabled at construction, before any observer can be registered.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = items!![position].itemId.hashCode().toLong()
}
