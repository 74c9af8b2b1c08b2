/*
 * Writes a Joda DateTime as a JSON string, formatted by DateHelper.getFormatedDate from its epoch
 * milliseconds.
 */
package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.io.IOException

import org.joda.time.DateTime

import com.fasterxml.jackson.databind.SerializerProvider

import ru.qualalio.android.helper.DateHelper

class DateTimeSerializer @JvmOverloads constructor(t: Class<DateTime>? = null) : StdSerializer<DateTime>(t) {

    @Throws(IOException::class)
    override fun serialize(value: DateTime?, jgen: JsonGenerator?, provider: SerializerProvider?) {
        // A null value skips formatting and passes null to writeString.
        jgen?.writeString(value?.let { DateHelper.getFormatedDate(it.millis) })
    }
}
