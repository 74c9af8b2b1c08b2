// Stand-in for the payment SDK's API method (renamed a_2; the SDK is not rebuilt): its body, its
// content type, its headers, its address and the reading of its answer; b_2 (DELETE) and d_2
// (POST) are its kinds with a body.
package ru.evtatia.sdk.kassa.payments.methods.base

import org.json.JSONObject
import ru.evtatia.sdk.kassa.payments.model.ApiResult

abstract class a_2 {
    abstract fun a(): List<Pair<String, Any?>>

    abstract fun a(json: JSONObject): ApiResult

    abstract fun b(): c_2

    abstract fun c(): List<Pair<String, String>>

    abstract fun d(): String
}

abstract class b_2 : a_2()

abstract class d_2 : a_2()
