package ru.qualalio.android.network.model2.response

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

/**
 * Entry of a cargo's acceptance photo list. The app reads no field of it; it only keeps the
 * entries with the cargo, so unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class CargoAcceptancePhoto() : Parcelable
