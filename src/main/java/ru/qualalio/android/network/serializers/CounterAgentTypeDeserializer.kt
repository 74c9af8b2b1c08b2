/*
 * Reads a JSON object into a CounterAgentType by looking up its guid field, and falls back to
 * CounterAgentType.DEFAULT when no type is found.
 */
package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.io.IOException

import com.fasterxml.jackson.databind.JsonNode

import ru.qualalio.android.data.models.CounterAgentType

class CounterAgentTypeDeserializer @JvmOverloads constructor(t: Class<CounterAgentType>? = null) : StdDeserializer<CounterAgentType>(t) {

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser?, ctxt: DeserializationContext?): CounterAgentType {
        val decorator = jsonParser?.codec
        // The whole object is read as a tree, so the guid can be picked out whatever other keys
        // are present and in any order.
        val targetObj = decorator?.readTree<JsonNode>(jsonParser) as JsonNode?
        targetObj?.let {
            val guid = targetObj.get("guid")
            CounterAgentType.valueByGuid(guid?.asText())?.let{ return it }
        }
        // Reached when valueByGuid gives null or when no tree could be read, for example from a
        // null parser.
        return CounterAgentType.DEFAULT
    }

}
