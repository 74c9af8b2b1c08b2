/*
 * Checks whether a three-part, dot-separated bearer token expires within seven days. It does this
 * by decoding the middle part as JSON and reading its exp field as seconds.
 */
package ru.qualalio.android.helper

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

private const val BEARER_COMPONENT_COUNT = 3
private const val BEARER_COMPONENT_DELIMITER = "."
private const val KEY_EXPIRE_TIME = "exp"
private const val COMPONENT_BODY_INDEX = 1
private const val COUNT_DAY_FOR_EXPIRE = 7

object BearerTokenHelper {

    private fun getExpMillisec(json: JSONObject): Long? {
        if (json.has(KEY_EXPIRE_TIME))
            // The exp value is in seconds, so it is scaled to milliseconds to match
            // System.currentTimeMillis.
            return json.getLong(KEY_EXPIRE_TIME) * 1000
        return null
    }

    @JvmStatic
    fun isTokenExpire(token: String): Boolean {
        val bearerComponents = token.split(BEARER_COMPONENT_DELIMITER)
        // A token without exactly three parts counts as not expiring, as does one whose body is
        // not JSON or has no exp.
        if (bearerComponents.size != BEARER_COMPONENT_COUNT) return false
        val body = bearerComponents[COMPONENT_BODY_INDEX]
        // Swapping '-' and '_' for '+' and '/' maps base64url text onto the standard alphabet that
        // Base64.DEFAULT decodes.
        val josnString = String(Base64.decode(body.replace('-', '+').replace('_', '/'), Base64.DEFAULT), Charset.defaultCharset())
        toJson(josnString)?.let { json ->
            return getExpMillisec(json)?.let { expMillisec ->
                val deltaDays =
                    expMillisec.minus(System.currentTimeMillis()).div((1000 * 60 * 60 * 24))
                // Integer division truncates. An exp 3.5 days ahead gives 3, so true, while 7.9
                // days gives 7, so false. A past exp gives a negative count, so true.
                deltaDays < COUNT_DAY_FOR_EXPIRE
            } ?: return false
        }
        return false
    }

    private fun toJson(json: String?): JSONObject? {
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            null
        }
    }

}
