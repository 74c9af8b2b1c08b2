/*
 * Keys for Firebase event data, each with its string name.
 */
package ru.qualalio.android.helper

enum class FirebaseEventDataKeys(
    val eventDataName: String,
) {
    CODE("code"),
    COUNT("count"),
    BODY("body"),
    TITLE("title"),
    SCREEN("screen"),
    MESSAGE("message"),
}
