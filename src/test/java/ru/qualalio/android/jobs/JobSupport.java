package ru.qualalio.android.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import by.soldeto.servicetask.TasksService;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/** Server stand-in start/stop, a signed-in user, and a loop that runs the app's TasksService and main looper. */
final class JobSupport {

    private JobSupport() {
    }

    static void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
        QualalioServer.reset();
        JobTestSupport.forgetEarlierApplication(CredentialsProvider.class, NetworkService.class, NetworkServiceV2_1.class);
    }

    static void stopServer() {
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
        JobTestSupport.forgetEarlierApplication(CredentialsProvider.class, NetworkService.class, NetworkServiceV2_1.class);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the user at the server and stores the session the sign-in screens would store. */
    static void signIn(String phone, String password) throws Exception {
        String login = QualalioServer.registerUser(phone, password);
        JsonNode key = post("mobileapi/api/v1/auth/createkey",
                "{\"login\":\"" + phone + "\",\"password\":\"" + password + "\",\"authType\":\"BYPHONE\"}");
        OAuthData.create(app())
                .setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()))
                .setAccessTokenV21(key.path("access_token").asText());
        UserData.create(app()).setLogin(login).setPhone("+7" + phone).setName("Иванов Иван");
    }

    /** Runs the services the app started and the main looper until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 750; i++) {
            Intent service;
            while ((service = shadowOf(app()).getNextStartedService()) != null) {
                if (TasksService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(TasksService.class, service).create().startCommand(0, 1);
                }
            }
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The next activity the app starts. */
    static Intent nextStartedActivity() {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The list's row at this position, laid out as on screen. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A JSON-RPC call of the signed-in user; returns its result. */
    static JsonNode rpc(String method, String params) throws Exception {
        JsonNode answer = post("mobileapi/api/v21/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method
                + "\",\"params\":" + params + "}", "Bearer " + OAuthData.create(app()).getAccessTokenV21());
        if (answer.has("error")) {
            throw new AssertionError(method + ": " + answer.get("error"));
        }
        return answer.get("result");
    }

    private static JsonNode post(String path, String json) throws Exception {
        return post(path, json, "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"));
    }

    private static JsonNode post(String path, String json, String authorization) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(QualalioServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", authorization);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new ObjectMapper().readTree(in);
        }
    }
}
