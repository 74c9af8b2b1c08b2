/*
 * Fixes the JVM class name and declares a private "OCR" key constant.
 */
@file:JvmName("CargoAmountFullInfoActivityKt")

package ru.qualalio.android.activity

@Suppress("SpellCheckingInspection", "unused")
private const val OCR = "OCR"
