package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.io.IOException

import org.joda.time.DateTime

import q5.j_2

import ru.qualalio.android.helper.DateHelper

class DateTimeSerializer @JvmOverloads constructor(t: Class<DateTime>? = null) : StdSerializer<DateTime>(t) {

    @Throws(IOException::class)
    override fun serialize(value: DateTime?, jgen: JsonGenerator?, provider: j_2?) {
        // A null DateTime passes null to the generator; formatting is left to DateHelper.
        jgen?.n0(value?.let { DateHelper.getFormatedDate(it.r()) })
    }
}
