/*
 * Marker interface for view states that can be compared field by field.
 */
package ru.qualalio.android.activity.profile.stepone

interface CommonViewState
