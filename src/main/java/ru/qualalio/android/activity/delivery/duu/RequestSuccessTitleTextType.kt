/*
 * Names the kind of row a RequestSuccessTitleText shows.
 */
package ru.qualalio.android.activity.delivery.duu

enum class RequestSuccessTitleTextType {
    INDEX,
    ADDRESS,
    RECIPIENT,
    INDEX_ONE_LINE
}
