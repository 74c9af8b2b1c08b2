/*
 * Holds a push's title and message and builds a JSON object keyed by string resources.
 */
package ru.qualalio.android.data.models

import android.content.Context

import java.io.Serializable

import org.json.JSONObject

import ru.qualalio.android.R

data class PushLogData(
        var title: String?,
        var message: String?
) : Serializable {

    fun toJSONObj(context: Context) = try{
        JSONObject()
                .put(context.getString(R.string.ampp_push_title), title)
                .put(context.getString(R.string.ampp_push_content), message)
    } catch (e: Exception) {
        // Any failure is printed and yields null.
        e.printStackTrace()
        null
    }
}
