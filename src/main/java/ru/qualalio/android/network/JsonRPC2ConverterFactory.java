/*
 * Retrofit converter factory that speaks JSON-RPC 2.0 through one Jackson mapper. The request
 * converter wraps a call's body in an envelope of jsonrpc, id, method and params. The response
 * converter unwraps "result" or throws on "error". Both converters look for the JsonRPC2
 * annotation and return null without it, which makes Retrofit try the next factory. The factory's
 * place among the registered factories therefore decides whether it sees a call before a general
 * JSON converter does.
 */
package ru.qualalio.android.network;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.qualalio.android.network.jsonrpc.JsonRPC2;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;

/**
 * Turns the body of a {@link JsonRPC2} call into a JSON-RPC 2.0 request, and the answer into the
 * call's result; an answer carrying "error" becomes a {@link JsonRPCErrorException}. Calls without
 * the annotation are left to the other converters.
 */
public final class JsonRPC2ConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    /**
     * Static, so all instances and threads share it. incrementAndGet gives each request a new id,
     * starting at 1. Responses are never matched against this id.
     */
    private static final AtomicInteger lastId = new AtomicInteger();

    private final ObjectMapper mapper;

    private JsonRPC2ConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JsonRPC2ConverterFactory create(ObjectMapper mapper) {
        return new JsonRPC2ConverterFactory(mapper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final JsonRPC2 method = Utils.findAnnotation(methodAnnotations, JsonRPC2.class);
        if (method == null) {
            return null;
        }
        return value -> {
            // For example, a body serializing to {"a":1,"b":2} with namedParameters false is sent
            // as params [1,2]. A body that serializes to an array or a scalar is sent as it is.
            JsonNode params = mapper.valueToTree(value);
            // Positional params: the values of the body's fields, in field order.
            if (!method.namedParameters() && params.isObject()) {
                ArrayNode values = mapper.createArrayNode();
                params.elements().forEachRemaining(values::add);
                params = values;
            }
            ObjectNode request = mapper.createObjectNode();
            request.put("jsonrpc", "2.0");
            request.put("id", lastId.incrementAndGet());
            request.put("method", method.value());
            request.set("params", params);
            return RequestBody.create(mapper.writeValueAsBytes(request), MEDIA_TYPE);
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!Utils.isAnnotationPresent(annotations, JsonRPC2.class)) {
            return null;
        }
        // The result type is built once per call type, so each response is read straight into that
        // type.
        final JavaType resultType = mapper.getTypeFactory().constructType(type);
        return body -> {
            try {
                JsonNode response = mapper.readTree(body.charStream());
                JsonNode error = response.get("error");
                // An "error" member that is JSON null counts as no error, so the result is read as
                // usual.
                if (error != null && !error.isNull()) {
                    throw new JsonRPCErrorException(JsonRPCError.createJsonRPCError(error));
                }
                return mapper.readerFor(resultType).readValue(response.get("result"));
            } finally {
                // The body is closed in every case, including when the error is thrown or parsing
                // fails.
                body.close();
            }
        };
    }
}
