/*
 * Extensions of attachable files, in lowercase and without a leading dot.
 */
package ru.qualalio.android.enumType

enum class PictureFileExtension(val fileExtension: String) {

    JPG("jpg"), PNG("png"), PDF("pdf"), GIF("gif")
}
