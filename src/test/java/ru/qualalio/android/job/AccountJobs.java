package ru.qualalio.android.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/** The server stand-in, a signed-in user and the cabinet tab, for the account jobs' tests. */
final class AccountJobs {

    static final String PHONE = "9161234567";

    private AccountJobs() {
    }

    /** Starts the server and forgets network clients made with an earlier test's Application. */
    static void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
        QualalioServer.reset();
        JobTestSupport.forgetEarlierApplication(CredentialsProvider.class, NetworkService.class, NetworkServiceV2_1.class);
    }

    /** Stops the server; the tutorial flag, kept by a process-wide object, is set back for later tests. */
    static void stopServer() {
        TutorialData.INSTANCE.setComplete(false);
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the user and stores the session the sign-in screens store. */
    static void signIn() throws Exception {
        String login = QualalioServer.registerUser(PHONE, "secret12");
        JsonNode key = post("mobileapi/api/v1/auth/createkey", "{\"login\":\"" + PHONE
                + "\",\"password\":\"secret12\",\"authType\":\"BYPHONE\"}", guest());
        OAuthData.create(app())
                .setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()))
                .setAccessTokenV21(key.path("access_token").asText());
        UserData.create(app()).setLogin(login).setPhone("+7" + PHONE).setName("Иванов Иван");
        TutorialData.INSTANCE.setComplete(true);
    }

    /** The main screen opened on the cabinet tab, its profile loaded. */
    static MainActivity cabinet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.handleMainMenuItem(3);
        waitUntil(() -> main.getSelectedFragment() instanceof FragmentAdditional
                && main.getSelectedFragment().getView() != null);
        return main;
    }

    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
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

    static Intent nextStartedActivity() {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A JSON-RPC call of the signed-in user, for a test's own set-up; returns its result. */
    static JsonNode rpc(String method, String params) throws Exception {
        JsonNode answer = post("mobileapi/api/v21/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method
                + "\",\"params\":" + params + "}", "Bearer " + OAuthData.create(app()).getAccessTokenV21());
        if (answer.has("error")) {
            throw new AssertionError(method + ": " + answer.get("error"));
        }
        return answer.get("result");
    }

    private static String guest() {
        return "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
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
