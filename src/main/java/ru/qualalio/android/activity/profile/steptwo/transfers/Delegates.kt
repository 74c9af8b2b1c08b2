package ru.qualalio.android.activity.profile.steptwo.transfers

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.qualalio.android.databinding.ItemCheckableBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun checkableDelegate(onCheckedChanged: (item: CheckableItem) -> Unit): AdapterDelegate<List<DiffItem>> {
    return adapterDelegateViewBinding<CheckableItem, DiffItem, ItemCheckableBinding>(
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            ItemCheckableBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ -> item is CheckableItem },
        block = {
            // The click handler reads the bound item at click time, so it reports the row's
            // current item, not the item seen when the holder was created.
            binding.cbCheck.setOnClickListener { onCheckedChanged(item) }
            // Only one bind block may be registered per view holder; bind checks it
            // Runs on every rebind, so recycled views always get this item's title and checked
            // state.
            bind {
                binding.cbCheck.setText(item.title)
                binding.cbCheck.isChecked = item.isChecked
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
