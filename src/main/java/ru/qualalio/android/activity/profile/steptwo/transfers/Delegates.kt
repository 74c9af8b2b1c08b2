package ru.qualalio.android.activity.profile.steptwo.transfers

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.qualalio.android.databinding.ItemCheckableBinding
import td.c_2
import ud.b_2

fun checkableDelegate(onCheckedChanged: (item: CheckableItem) -> Unit): c_2<List<DiffItem>> {
    return b_2<CheckableItem, DiffItem, ItemCheckableBinding>(
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            ItemCheckableBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ -> item is CheckableItem },
        {
            // The click handler reads the bound item at click time, so it reports the row's
            // current item, not the item seen when the holder was created.
            c.cbCheck.setOnClickListener { onCheckedChanged(a()) }
            // Only one bind block may be registered per view holder
            check(b == null) { "bind { ... } is already defined. Only one bind { ... } is allowed." }
            // Runs on every rebind, so recycled views always get this item's title and checked
            // state.
            b = {
                c.cbCheck.setText(a().title)
                c.cbCheck.isChecked = a().isChecked
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
