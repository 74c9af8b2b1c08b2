/*
 * One message inside a topic-creation request, with optional text and optional attached files.
 */
package ru.qualalio.android.network.model.request

import com.google.gson.annotations.SerializedName

class TopicMessage @JvmOverloads constructor(
    @SerializedName("text") val text: String? = null,
    @SerializedName("files") val fileList: List<FileRequest>? = null
)
