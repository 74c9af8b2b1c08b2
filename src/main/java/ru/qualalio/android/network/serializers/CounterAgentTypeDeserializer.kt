package ru.qualalio.android.network.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.io.IOException

import q5.f_2

import ru.qualalio.android.data.models.CounterAgentType

class CounterAgentTypeDeserializer @JvmOverloads constructor(t: Class<CounterAgentType>? = null) : StdDeserializer<CounterAgentType>(t) {

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser?, ctxt: DeserializationContext?): CounterAgentType {
        val decorator = jsonParser?.m()
        // Any failure to read an object, or a missing parser, leaves targetObj null and falls
        // through to DEFAULT.
        val targetObj = decorator?.a(jsonParser) as f_2?
        targetObj?.let {
            val guid = targetObj.K("guid")
            // An unknown or absent guid also falls through, so deserialization always returns a
            // value, never null.
            CounterAgentType.valueByGuid(guid?.B())?.let{ return it }
        }
        return CounterAgentType.DEFAULT
    }

}
