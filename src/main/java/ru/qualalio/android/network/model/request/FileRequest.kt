/*
 * One named file attached to a topic message, with its content held as a string.
 */
package ru.qualalio.android.network.model.request

import com.google.gson.annotations.SerializedName

class FileRequest(
    @SerializedName("fileName") val fileName: String,
    @SerializedName("data") var data: String
)
