/*
 * Defines the tag that EditProfileActivity passes to its base activity.
 */
@file:JvmName("EditProfileActivityKt")

package ru.qualalio.android.activity.profile

internal const val EDIT_PROFILE_ACTIVITY_TAG = "EditProfileActivity"
