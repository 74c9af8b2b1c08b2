package ru.qualalio.android.network.model.request

import json.JsonName

/**
 * The data property is mutable, so it can be replaced after construction.
 */
class FileRequest(
    @JsonName("fileName") val fileName: String,
    @JsonName("data") var data: String
)
