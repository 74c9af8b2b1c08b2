package ru.qualalio.android.helper

import ru.qualalio.android.activity.profile.steptwo.transfers.DiffItem

import td.c_2
import td.e

class CustomStableIdAdapter(vararg delegates: c_2<List<DiffItem>>) : e<List<DiffItem>>(
        *delegates
) {

    init {
        setHasStableIds(true)
    }

    /**
     * Item ids come from hashCode of itemId, so two distinct itemIds whose hashes collide get the
     * same stable id.
     */
    override fun getItemId(position: Int) = items[position].itemId.hashCode().toLong()
}
