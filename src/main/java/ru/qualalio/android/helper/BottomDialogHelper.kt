/*
 * Builds a two-item bottom sheet menu over the main activity and shows it at once. Each tapped
 * item calls back into that same activity.
 */
package ru.qualalio.android.helper

import bottomsheet.BottomSheetItemClickListener
import bottomsheet.BottomSheetMenuBuilder
import ru.qualalio.android.R
import ru.qualalio.android.activity.MainActivity
import ru.qualalio.android.fragment.FragmentSearchCargos

object BottomDialogHelper {

    @JvmStatic
    fun createBottomDialog(mainActivity: MainActivity) {
        val bsmBuilder = BottomSheetMenuBuilder(mainActivity).apply {
            prepare()
            enableDividers = true
            configure()
            // Each item pairs a menu id with a title string and an icon, and the click listener
            // below matches on these ids.
            addItem(
                R.id.menu_add_tracking_m,
                R.string.add_cargo_for_tracking,
                R.drawable.ic_eye_tracked
            )
            addItem(
                R.id.menu_add_create_new_order_m,
                R.string.create_new_request,
                R.drawable.ic_baseline_description_24
            )

            // Tapping the first item pushes a cargo search fragment, and tapping the second starts
            // price calculation. Any other id does nothing.
            itemClickListener = BottomSheetItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_add_tracking_m -> {
                        mainActivity.addFragment(FragmentSearchCargos.newInstance())
                    }
                    R.id.menu_add_create_new_order_m -> {
                        mainActivity.startPriceCalculationActivity()
                    }
                }
            }
        }
        bsmBuilder.createDialog().show()
    }
}
