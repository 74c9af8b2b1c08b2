package ru.qualalio.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import by.soldeto.servicetask.TasksService;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.stub.server.QualalioServer;

/** Set-up of the order job tests: a signed-in client with a name, and cargos it sends. */
final class OrderJobsSupport {

    static final String PHONE = "+7 (916) 555-12-34";
    static final String MSK_01 = "e1eb75da-dcaf-5b9b-9492-5647c955b20a";
    static final String SPB_01 = "b27514a6-62ac-5986-933d-c7e239f8a7a4";

    private static final String PERSON_TYPE = "d2cff47a-bafa-4720-a13e-b9b8fc82a286";

    private static final ObjectMapper JSON = new ObjectMapper();

    private OrderJobsSupport() {
    }

    /** Registers the client (Иван Иванов), stores its sign-in as the app does, and returns its token. */
    static String signIn(Context context) throws Exception {
        String login = QualalioServer.registerUser(PHONE, "secret1");
        JsonNode auth = JobTestSupport.rpc("CISAuthTokenByPhone.Get", JSON.createObjectNode().put("phone", PHONE).put("password", "secret1"), null);
        String token = auth.get("token").get("access_token").asText();
        ObjectNode profile = JSON.createObjectNode();
        profile.putObject("profile").putObject("person").put("firstName", "Иван").put("lastName", "Иванов");
        JobTestSupport.rpc("CISProfile.Create", profile, token);
        OAuthData.create(context).setAccessTokenV21(token).setAccessTokenTypeV21("Bearer");
        // The v1 and legacy API key, as the sign-in stores it beside the JWT.
        Request createKey = new Request.Builder().url(QualalioServer.baseUrl() + "mobileapi/api/v1/auth/createkey")
                .header("Authorization", "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"))
                .post(RequestBody.create(JSON.writeValueAsString(JSON.createObjectNode().put("login", PHONE)
                        .put("password", "secret1").put("authType", "BYPHONE")), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(createKey).execute()) {
            JsonNode key = JSON.readTree(response.body().string());
            OAuthData.create(context).setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()));
        }
        context.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit().putString("phone", PHONE).commit();
        return token;
    }

    /** Orders one cargo Moscow to St Petersburg with the client as its sender; returns the cargo number. */
    static String createCargo(String token) throws Exception {
        ObjectNode sender = JSON.createObjectNode().put("guid", "5e4d3c2b-0000-4000-8000-000000000001");
        sender.putObject("counterpartType").put("guid", PERSON_TYPE).put("key", "PERSON");
        sender.putObject("person").put("firstName", "Иван").put("lastName", "Иванов");
        sender.putArray("contactInformation").addObject().put("phone", PHONE).put("isActive", true);
        ObjectNode recipient = JSON.createObjectNode().put("guid", "5e4d3c2b-0000-4000-8000-000000000002");
        recipient.putObject("counterpartType").put("guid", PERSON_TYPE).put("key", "PERSON");
        recipient.putObject("person").put("firstName", "Пётр").put("lastName", "Петров");
        recipient.putArray("contactInformation").addObject().put("phone", "+7 (916) 000-11-22").put("isActive", true);

        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        cargo.putObject("counterparts").<ObjectNode>set("sender", sender).set("recipient", recipient);
        ObjectNode ocrService = ocr.putArray("services").addObject();
        ocrService.put("payerType", "sender").set("payer", sender.deepCopy());
        ObjectNode service = ocrService.putObject("service").putObject("service")
                .put("guid", "ff5e0165-77d9-4d83-8b0e-01104dbe7758").put("name", "Перевозка груза");
        ObjectNode transportation = service.putArray("params").addObject()
                .put("type", "CargoTransportation").put("key", "cargoTransportation").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", MSK_01);
        transportation.putObject("targetDepartment").put("UID", SPB_01);

        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        return JobTestSupport.rpc("Order.Create", params, token).findValue("index").asText();
    }

    /** The cargo as the app reads it (OCR.Get through the app's own client). */
    static OCR loadOcr(Context context, String cargoIndex) {
        return NetworkServiceV2_1.with(context).api().getOCRByCargoIndex(new OCRGetRequest(cargoIndex)).blockingGet().ocr;
    }

    /**
     * Runs the main looper, and the TasksService the app starts, until the condition holds
     * (network answers arrive on other threads).
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (TasksService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(TasksService.class, service).create().startCommand(0, 1);
                }
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the program as the launcher does; Splash loads the directories and opens the main screen. */
    static Intent startProgram() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity this one starts, once the server's answers leading to it are in. */
    static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
