/*
 * Four accepted file extensions, stored in lowercase without a leading dot.
 */
package ru.qualalio.android.helper

enum class MessageChatSupportedFiles(val fileExtension: String) {
    JPG("jpg"),
    PNG("png"),
    PDF("pdf"),
    GIF("gif")
}
