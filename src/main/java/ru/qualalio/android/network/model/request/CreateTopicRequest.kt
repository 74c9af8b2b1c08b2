package ru.qualalio.android.network.model.request

import json.JsonName

/**
 * Subject and UserName keys differ from the Kotlin property names here.
 */
class CreateTopicRequest(
    @JsonName("Subject") val theme: String? = null,
    @JsonName("UserName") val userName: String? = null,
    @JsonName("messages") val messageList: List<TopicMessage>? = null
)
