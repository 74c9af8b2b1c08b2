/*
 * Turns a JSON scalar into a CounterpartyType by passing the current token's text to
 * CounterpartyType.getByValue.
 */
package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.io.IOException

import ru.qualalio.android.enumType.CounterpartyType

class CounterpartyTypeDeserializer @JvmOverloads constructor(t: Class<CounterpartyType>? = null): StdDeserializer<CounterpartyType>(t) {

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser?, context: DeserializationContext?): CounterpartyType? {
        return CounterpartyType.getByValue(jsonParser?.text)
    }
}
