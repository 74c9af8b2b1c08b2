package ru.qualalio.android.network.model.request

import json.JsonName

/**
 * JvmOverloads lets Java callers pass text alone, leaving files null.
 */
class TopicMessage @JvmOverloads constructor(
    @JsonName("text") val text: String? = null,
    @JsonName("files") val fileList: List<FileRequest>? = null
)
