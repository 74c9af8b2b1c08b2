/*
 * Retrofit converter factory that checks each response body for a server error before parsing it
 * as the requested type. One Gson with custom deserializers for SuggestResponse and its Hl type
 * serves request and string conversion through the stock Gson factory, and response conversion
 * through the inner converter. That converter reads the body into a string and tries it as
 * ApiException. It throws ServerErrorException when an error object is present, and otherwise
 * parses the same text with the target type's adapter.
 */
package ru.qualalio.android.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.qualalio.android.network.model.response.SuggestResponse;

public class GsonWithErrorConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory delegate;
    private final TypeAdapter<ApiException> errorTypeAdapter;

    private GsonWithErrorConverterFactory() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SuggestResponse.class, new SuggestResponse.SuggestDeserializer());
        builder.registerTypeAdapter(SuggestResponse.Hl.class, new SuggestResponse.HlDeserializer());
        gson = builder.create();

        delegate = GsonConverterFactory.create(gson);
        // Looked up once and shared by every converter this factory returns.
        errorTypeAdapter = gson.getAdapter(TypeToken.get(ApiException.class));
    }

    public static GsonWithErrorConverterFactory create() {
        return new GsonWithErrorConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                    Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit does not consult later converter factories for response
        // bodies.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonBodyWithErrorConverter<>(adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.stringConverter(type, annotations, retrofit);
    }

    /**
     * Inner rather than static, so it can use the enclosing factory's gson and errorTypeAdapter.
     */
    public class GsonBodyWithErrorConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<T> adapter;

        public GsonBodyWithErrorConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            ApiException response;
            // The body stream can be consumed only once, but the text may be parsed twice, so it
            // is read whole into a string first.
            String content = body.string();

            try {
                try {
                    JsonReader jsonReader = gson.newJsonReader(new StringReader(content));
                    // Any parse failure here, such as a body that is a JSON array, just means the
                    // body is not an error payload.
                    response = errorTypeAdapter.read(jsonReader);
                } catch (Exception ignored) {
                    // IF IT WASN'T THE ERROR (EXCEPTION ERROR)
                    response = null;
                }

                // A body like {"error":{"title":"t","message":"m"}} throws, while {"items":[]}
                // parses to an ApiException with a null error and falls through to normal parsing.
                if (null != response && null != response.getError()) {
                    throw new ServerErrorException(response);
                } else {
                    // A fresh reader is needed because the first one has already consumed the
                    // text.
                    JsonReader jsonReader = gson.newJsonReader(new StringReader(content));
                    return adapter.read(jsonReader);
                }
            } finally {
                // It is necessary to use `close()` instead of `charStream().close()`
                // because ResponseBody.close() closes the resource (charStream), whereas
                // ResponseBody.charStream().close() doesn't.
                // See the implementation of ResponseBody.close() for more information.
                body.close();
            }
        }
    }
}
