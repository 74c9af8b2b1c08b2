// Stand-in for the payment SDK's API method (the SDK is not rebuilt): its body, its content type,
// its headers, its address and the reading of its answer; DeleteApiMethod and PostApiMethod are
// its kinds with a body.
package ru.evtatia.sdk.kassa.payments.methods.base

import org.json.JSONObject
import ru.evtatia.sdk.kassa.payments.model.ApiResult

abstract class ApiMethod {
    abstract fun body(): List<Pair<String, Any?>>

    abstract fun parseResponse(json: JSONObject): ApiResult

    abstract fun contentType(): ContentType

    abstract fun headers(): List<Pair<String, String>>

    abstract fun url(): String
}

abstract class DeleteApiMethod : ApiMethod()

abstract class PostApiMethod : ApiMethod()
