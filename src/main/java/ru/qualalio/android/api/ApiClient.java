/*
 * Calls the older REST endpoints through one shared OkHttp client and returns the answer parsed as
 * a JSONObject or JSONArray. Each public method builds a URL with url(), wraps it in get() or
 * post(), and passes it to call(). call() adds the token, runs the request synchronously and turns
 * a 401 into DeadTokenException. Attachments are read through the app's ContentResolver and
 * embedded in the body by files(). Besides the client there is no state, so calls from several
 * threads share its connection pool.
 */
package ru.qualalio.android.api;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.App;
import ru.qualalio.android.network.BuildAndDeviceInfoInterceptor;
import ru.qualalio.android.network.service.ServerAddressInterceptor;

/**
 * Blocking calls of the older REST methods, run by the service tasks on their own threads. Each
 * answer comes back as the server's JSON; an error is the object {"error":{"message":...}}. An
 * answer 401 means the token is dead.
 */
public final class ApiClient {

    private static final String BASE_URL = "https://kabinet.carrier.example/api/legacy/";
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    /**
     * Connect and read each give up after 35 seconds; both interceptors run on every request, in
     * the order they are added.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(35, TimeUnit.SECONDS)
            .readTimeout(35, TimeUnit.SECONDS)
            .addInterceptor(new BuildAndDeviceInfoInterceptor())
            .addInterceptor(new ServerAddressInterceptor())
            .build();

    private ApiClient() {
    }

    /**
     * The server no longer takes the token; the caller logs the user out.
     */
    public static class DeadTokenException extends IOException {
        public DeadTokenException(String message) {
            super(message);
        }
    }

    /**
     * The answer is parsed here, so an unexpected body surfaces as JSONException rather than
     * IOException.
     */
    public static JSONObject searchCargos(String token, List<String> codes) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("codes", new JSONArray(codes));
        return new JSONObject(call(token, post(url("cargos/search"), body)));
    }

    public static JSONArray getTemplates(String token) throws IOException, JSONException {
        return new JSONArray(call(token, get(url("templates"))));
    }

    public static JSONObject getTemplate(String token, long id) throws IOException, JSONException {
        // For id 42 the path is templates/42 under the base address.
        return new JSONObject(call(token, get(url("templates/" + id))));
    }

    public static JSONObject removeTemplate(String token, long id) throws IOException, JSONException {
        // Removal is a POST with an empty JSON object as its body.
        return new JSONObject(call(token, post(url("templates/" + id + "/remove"), new JSONObject())));
    }

    /**
     * Without fromId the newest news come first.
     */
    public static JSONArray getNews(Long fromId) throws IOException, JSONException {
        HttpUrl.Builder url = url("news");
        if (fromId != null) {
            url.addQueryParameter("fromId", String.valueOf(fromId));
        }
        // A null token sends the request without an Authorization header.
        return new JSONArray(call(null, get(url)));
    }

    public static JSONObject getSingleNews(long id) throws IOException, JSONException {
        return new JSONObject(call(null, get(url("news/" + id))));
    }

    public static JSONObject getFeedbackTopic(String token, int page) throws IOException, JSONException {
        // The page goes as a query parameter; page 2 adds page=2.
        return new JSONObject(call(token, get(url("feedback/topics").addQueryParameter("page", String.valueOf(page)))));
    }

    public static JSONObject createFeedbackTopic(String token, String name, String subject, String message, List<Uri> files)
            throws IOException, JSONException {
        JSONObject body = new JSONObject()
                .put("name", name)
                .put("subject", subject)
                .put("message", message)
                .put("files", files(files));
        return new JSONObject(call(token, post(url("feedback/topics"), body)));
    }

    public static JSONObject getFeedbackTopicMessages(String token, long topicId, int page) throws IOException, JSONException {
        return new JSONObject(call(token, get(url("feedback/topics/" + topicId)
                .addQueryParameter("page", String.valueOf(page)))));
    }

    public static JSONObject sendFeedbackTopicMessages(String token, long topicId, String message, List<Uri> files)
            throws IOException, JSONException {
        JSONObject body = new JSONObject()
                .put("message", message)
                .put("files", files(files));
        return new JSONObject(call(token, post(url("feedback/topics/" + topicId + "/messages"), body)));
    }

    public static JSONObject removeFeedbackTopic(String token, long topicId) throws IOException, JSONException {
        return new JSONObject(call(token, post(url("feedback/topics/" + topicId + "/remove"), new JSONObject())));
    }

    private static HttpUrl.Builder url(String path) {
        // The path is appended as raw text, so a slash in it starts a new segment; a malformed
        // result makes HttpUrl.get throw IllegalArgumentException.
        return HttpUrl.get(BASE_URL + path).newBuilder();
    }

    private static Request.Builder get(HttpUrl.Builder url) {
        return new Request.Builder().url(url.build()).get();
    }

    private static Request.Builder post(HttpUrl.Builder url, JSONObject body) {
        // The body is the JSON text, encoded as UTF-8 per the media type's charset.
        return new Request.Builder().url(url.build()).post(RequestBody.create(body.toString(), JSON));
    }

    /**
     * Each attached file as {"name": last path segment, "data": its bytes in base64}.
     */
    private static JSONArray files(List<Uri> files) throws IOException, JSONException {
        JSONArray result = new JSONArray();
        // A null list, like an empty one, gives [].
        if (files == null) {
            return result;
        }
        ContentResolver resolver = App.getContext().getContentResolver();
        for (Uri file : files) {
            // The stream is closed even when reading fails; one unreadable file aborts the whole
            // call with IOException.
            try (InputStream in = resolver.openInputStream(file)) {
                if (in == null) {
                    throw new IOException("Can't read " + file);
                }
                result.put(new JSONObject()
                        .put("name", file.getLastPathSegment())
                        .put("data", Base64.encodeToString(readAll(in), Base64.NO_WRAP)));
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Runs the request and returns the answer's text; the user's token, when there is one, goes
     * as Basic credentials.
     */
    private static String call(String token, Request.Builder request) throws IOException {
        // isEmpty treats null and an empty string alike, so both send no credentials.
        if (!TextUtils.isEmpty(token)) {
            request.header("Authorization", "Basic " + token);
        }
        // The response is closed when the block ends, including after a throw.
        try (Response response = client.newCall(request.build()).execute()) {
            // The body is read once in full, before any status check, so the 401 branch can still
            // parse its error message.
            String body = response.body() != null ? response.body().string() : "";
            if (response.code() == 401) {
                // The message comes from the error object; if the body holds none, it is the HTTP
                // reason phrase.
                throw new DeadTokenException(errorMessage(body, response.message()));
            }
            // A failed status with a body starting with { is returned so the caller sees the error
            // object. A 500 with such a body is returned; a 502 with an HTML page throws "HTTP 502
            // Bad Gateway". For a method expecting an array, the returned error object then fails
            // in the JSONArray constructor.
            if (!response.isSuccessful() && !body.trim().startsWith("{")) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return body;
        }
    }

    private static String errorMessage(String body, String fallback) {
        try {
            // A non-JSON body, or a missing error or message key, throws JSONException and leads
            // to the fallback.
            return new JSONObject(body).getJSONObject("error").getString("message");
        } catch (JSONException e) {
            return fallback;
        }
    }
}
