/*
 * Wraps the checkable items, a search flag and a tag in one Parcelable value so they can travel
 * through Android argument bundles.
 */
package ru.qualalio.android.activity.profile.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem

@Parcelize
data class BottomSheetSelectionDialog(
    val items: List<CheckableItem>,
    val withSearch: Boolean,
    val tag: String,
) : Parcelable
