/*
 * Writes a CounterAgentType as a JSON object with its guid, serialized key and readable name; the
 * guid field is the one CounterAgentTypeDeserializer reads back.
 */
package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.io.IOException

import com.fasterxml.jackson.databind.SerializerProvider

import ru.qualalio.android.data.models.CounterAgentType

private const val GUID = "guid"
private const val KEY = "key"
private const val NAME = "name"

class CounterAgentTypeSerializer @JvmOverloads constructor(t: Class<CounterAgentType>? = null) : StdSerializer<CounterAgentType>(t) {
    @Throws(IOException::class)
    override fun serialize(type: CounterAgentType?, jsonGenerator: JsonGenerator?, serializerProvider: SerializerProvider?) {
        // A null generator writes nothing; a null type still produces the object, with each of its
        // three fields written from a null value.
        jsonGenerator?.let {
            it.writeStartObject()
            it.writeStringField(GUID, type?.guid)
            it.writeStringField(KEY, type?.serializedValue)
            it.writeStringField(NAME, type?.readableName)
            it.writeEndObject()
        }
    }
}
