/*
 * Builds an adapter delegate that shows each CheckableItem in a DiffItem list as a title row and
 * passes taps to the caller's callback.
 */
package ru.qualalio.android.activity.profile.bottomsheet.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem
import ru.qualalio.android.activity.profile.steptwo.transfers.DiffItem
import ru.qualalio.android.databinding.ItemListTitleBinding

fun selectListDelegate(
    onItemSelected: (CheckableItem) -> Unit,
) = adapterDelegateViewBinding<CheckableItem, DiffItem, ItemListTitleBinding>(
    { layoutInflater, root -> ItemListTitleBinding.inflate(layoutInflater, root, false) }
) {
    // Attached once when the holder is created, but reads item at click time, so a recycled row
    // reports the item it last bound.
    binding.root.setOnClickListener { onItemSelected(item) }

    bind {
        // Runs on every bind, so a reused row shows the current item's title.
        binding.title.text = item.title
    }
}
