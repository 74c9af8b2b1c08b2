/*
 * Result of topic creation, read by Jackson from the topicId and desc keys; each stays null when
 * absent.
 */
package ru.qualalio.android.network.model.response

import com.fasterxml.jackson.annotation.JsonProperty

class TopicCreateResponse @JvmOverloads constructor(
    @field:JsonProperty("topicId") val topicId: Int? = null,
    @field:JsonProperty("desc") val desc: String? = null
)
