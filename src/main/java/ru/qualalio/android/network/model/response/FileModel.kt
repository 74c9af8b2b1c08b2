/*
 * Server-side file descriptor, a name and a URL, made Parcelable so it can pass between Android
 * components.
 */
package ru.qualalio.android.network.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class FileModel(
    @SerializedName("fileName") var filename: String? = null,
    @SerializedName("url") var url: String? = null
) : Parcelable
