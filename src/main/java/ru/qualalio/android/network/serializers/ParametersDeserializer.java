/*
 * Rebuilds a Parameters object from one JSON object node. It reads the name, key, type,
 * isRequired, validationRule and inputType fields, then converts the "values" node according to
 * the parsed type. Scalar types use Jackson's as* coercions. Structured types are bound by a
 * separate ObjectMapper to the class that type reports through getParametersObject. possibleValues
 * is always passed as an empty list.
 */
package ru.qualalio.android.network.serializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;

import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;

/**
 * JSON to Parameters deserializer for Jackson
 */

public class ParametersDeserializer extends StdDeserializer<Parameters> {

    public ParametersDeserializer() {
        this(null);
    }

    public ParametersDeserializer(Class<Parameters> t) {
        super(t);
    }


    @Override
    public Parameters deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
        JsonNode node = jp.getCodec().readTree(jp);
        // JsonNode.get returns null for an absent field, so a missing name, key, isRequired,
        // validationRule or inputType throws NullPointerException here or on the lines below.
        String name = node.get("name").asText();
        String key = node.get("key").asText();
        JsonNode typeNode = node.get("type");
        // Only the type field is optional; when it is absent, forValue receives null.
        ParamValueType type = ParamValueType.forValue(typeNode != null ? typeNode.asText() : null);
        ArrayList<String> possibleValues = new ArrayList<>();
        // asBoolean treats a non-zero number as true, so the 1 or 0 written by
        // ParametersSerializer reads back as true or false.
        boolean isRequired = node.get("isRequired").asBoolean();
        String validationRule = node.get("validationRule").asText();
        // asText on a JSON null node yields the text "null", so an explicit null becomes an empty
        // string here and for inputType.
        if(validationRule.equals("null")){
            validationRule = "";
        }
        String inputType = node.get("inputType").asText();
        if(inputType.equals("null")){
            inputType = "";
        }
        Object value = null;

        // Read like the JSON-RPC client reads its models: the @JvmOverloads constructors of the
        // Kotlin models (KindOfTransportation) would otherwise be conflicting creators.
        ObjectMapper mapper = new ObjectMapper().disable(com.fasterxml.jackson.databind.MapperFeature.AUTO_DETECT_CREATORS)
                .enable(com.fasterxml.jackson.databind.MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES);

        switch (type) {
            case INVALID:
                value = null;
                break;
            case BIT:
            case INT:
                // asInt coerces its input: the text "12" gives 12, non-numeric text gives 0, and a
                // decimal is truncated.
                value = node.get("values").asInt();
                break;
            case DECIMAL:
                value = node.get("values").asDouble();
                break;
            case VARCHAR:
                // Read as text, so both "12" and non-numeric strings are kept as they are.
                value = node.get("values").asText();
                break;
            case DATE:
            case TIME:
            case DATETIME:
                value = node.get("values").asText();
                break;
            case CargoCashOnDelivery:
                // kept as raw JSON text
                try {
                    // toString gives the node's JSON text, such as {"sum":5}, which
                    // ParametersSerializer later writes back raw.
                    value = node.get("values").toString();
                } catch (Exception e){
                    value = null;
                }
                break;
            case Address:
                try {
                    // When binding fails, Address falls back to a bare Object, whereas the Money
                    // and Cargo types below fall back to null.
                    value = mapper.readValue(node.get("values").toString(), type.getParametersObject());
                } catch (Exception e) {

                    value = new Object();
                }
                break;
            case Money:
            case CargoIntake:
            case CargoDelivery:
            case CargoTransportation:
            case CargoIntakeDocs:
            case CargoSuspend:
                try {
                    value = mapper.readValue(node.get("values").toString(), type.getParametersObject());
                } catch (Exception e) {
                    value = null;
                }
                break;
            default:
                // Types not listed here, such as ENUM and SET, get a placeholder Object instead of
                // their data.
                value = new Object();
        }
        return new Parameters(name, key, type, possibleValues, isRequired, validationRule, inputType, value);
    }
}
