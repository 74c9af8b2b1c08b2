/*
 * Parses a JSON string into a Joda DateTime by calling DateTime.parse on the current token's text.
 */
package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.io.IOException

import org.joda.time.DateTime

class DateTimeDeserializer @JvmOverloads constructor(t: Class<DateTime>? = null) : StdDeserializer<DateTime>(t) {

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser?, context: DeserializationContext?): DateTime {
        // There is no fallback here: text that DateTime.parse cannot read makes it throw out of
        // deserialize.
        return DateTime.parse(jsonParser?.text)
    }
}
