/*
 * Holds compile-time platform constants: the Play Store package name, and isHuawei fixed to false.
 */
package ru.qualalio.android

object Platform {
    const val MARKET_PACKAGE_NAME = "com.android.vending"

    const val isHuawei = false
}
