/*
 * Writes a CounterpartyType as a plain JSON string taken from its value, which is the text
 * CounterpartyTypeDeserializer looks up again.
 */
package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.io.IOException

import com.fasterxml.jackson.databind.SerializerProvider

import ru.qualalio.android.enumType.CounterpartyType

class CounterpartyTypeSerializer @JvmOverloads constructor(t: Class<CounterpartyType>? = null): StdSerializer<CounterpartyType>(t) {

    @Throws(IOException::class)
    override fun serialize(type: CounterpartyType?, generator: JsonGenerator?, provider: SerializerProvider?) {
        // A null type sends null to writeString; a null generator writes nothing.
        generator?.writeString(type?.value)
    }
}
