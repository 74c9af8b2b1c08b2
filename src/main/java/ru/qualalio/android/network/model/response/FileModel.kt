package ru.qualalio.android.network.model.response

import android.os.Parcelable

import json.JsonName

/**
 * Parcelable, so instances can travel in an Intent or Bundle.
 */
@kotlinx.parcelize.Parcelize
data class FileModel(
    @JsonName("fileName") var filename: String? = null,
    @JsonName("url") var url: String? = null
) : Parcelable
