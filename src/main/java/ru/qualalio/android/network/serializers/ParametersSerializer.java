/*
 * Writes a Parameters object as a JSON object whose field names match those ParametersDeserializer
 * reads. The type is written as the name string found by scanning ParamValueType.namesMap for the
 * matching constant. The "values" field is written per type, casting the stored Object to the Java
 * type that type is expected to hold.
 */
package ru.qualalio.android.network.serializers;

import androidx.collection.ArraySet;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.Map;

import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;

/**
 * Parameters to JSON serializer for Jackson
 */

public class ParametersSerializer extends StdSerializer<Parameters> {

    public ParametersSerializer() {
        this(null);
    }

    public ParametersSerializer(Class<Parameters> t) {
        super(t);
    }

    @Override
    public void serialize(Parameters value, JsonGenerator jgen, SerializerProvider provider) throws IOException {

        jgen.writeStartObject();
        jgen.writeStringField("name", value.name);
        jgen.writeStringField("key", value.key);

        // This is a reverse lookup over namesMap: the first entry that maps to the type wins, and
        // if no entry matches, no "type" field is written.
        for (Map.Entry<String, ParamValueType> entry : ParamValueType.namesMap.entrySet()) {
            if (entry.getValue().equals(value.type)) {
                jgen.writeStringField("type", entry.getKey());
                break;
            }
        }

        jgen.writeFieldName("possibleValues");
        jgen.writeStartArray();
        // A null possibleValues list still produces an empty JSON array.
        if (value.getPossibleValues() != null)
            for (String s : value.getPossibleValues())
                jgen.writeString(s);
        jgen.writeEndArray();

        // isRequired is written as the number 1 or 0 rather than a JSON boolean.
        int isRequired = value.isRequired ? 1 : 0;

        jgen.writeFieldName("isRequired");
        jgen.writeNumber(isRequired);

        jgen.writeStringField("validationRule", value.validationRule);

        jgen.writeStringField("inputType", value.inputType);

        jgen.writeFieldName("values");

        // Each cast must match the runtime class of values. For example, an INT parameter holding
        // a Double throws ClassCastException.
        switch (value.getType()) {
            case INVALID:
                jgen.writeNull();
                break;
            case BIT:
            case INT:
                jgen.writeNumber((Integer) value.values);
                break;
            case DECIMAL:
                jgen.writeNumber((Double) value.values);
                break;
            case VARCHAR:
                jgen.writeString((String) value.values);
                break;
            case DATE:
            case TIME:
            case DATETIME:
            case ENUM:
                jgen.writeString((String) value.values);
                break;
            case SET:
                jgen.writeStartArray();

                ArraySet<Object> tmpArray = (ArraySet) value.values;

                // Copying into a fresh set lets a null values field produce an empty array. Each
                // element is then serialized by writeObject.
                ArraySet newArraySet = new ArraySet(0);

                if(tmpArray != null){
                    newArraySet.addAll(tmpArray);
                }

                for(Object aVal : newArraySet){
                    jgen.writeObject(aVal);
                }
                jgen.writeEndArray();
                break;
            case CargoCashOnDelivery:
                String valuesStringField = (String)value.values;
                // writeRawValue inserts the string unchanged, so it must already be valid JSON
                // text, as stored by the deserializer.
                jgen.writeRawValue(valuesStringField);
                break;
            case Money:
            case Address:
            case CargoIntake:
            case CargoDelivery:
            case CargoTransportation:
            case CargoIntakeDocs:
            case CargoSuspend:
                jgen.writeObject(value.values);
                break;
            default:
                break;
        }
        jgen.writeEndObject();
    }
}
