/*
 * Body for creating a topic: a subject, the user's name and the list of messages, each of which
 * may carry files.
 */
package ru.qualalio.android.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes theme under the key Subject and messageList under messages, so Kotlin names differ
 * from the wire names.
 */
class CreateTopicRequest(
    @SerializedName("Subject") val theme: String? = null,
    @SerializedName("UserName") val userName: String? = null,
    @SerializedName("messages") val messageList: List<TopicMessage>? = null
)
