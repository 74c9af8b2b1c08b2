/*
 * An id and a content hash that list items expose for comparison.
 */
package ru.qualalio.android.activity.profile.steptwo.transfers

interface DiffItem {
    val itemHash: Int
    val itemId: String
}
