/*
 * Login methods, each with a code that Jackson writes as its JSON value, plus a fixed uid.
 */
package ru.qualalio.android.enumType

import com.fasterxml.jackson.annotation.JsonValue

enum class AuthMethodType(@field:JsonValue val code: String, val uid: String) {
    BY_LOGIN("BYLOGIN", "07521DAE-3177-4523-A9A6-25A7D95483E4"),
    BY_PHONE("BYPHONE", "AF6734EE-7FF4-431E-B333-BE774497DE08")
}
