package ru.qualalio.android.activity;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.CustomSpinner;
import ru.qualalio.android.view.OptionalServiceView;
import ru.qualalio.stub.server.QualalioServer;

/** Set-up shared by the delivery and suspension job tests: a signed-in client and one cargo of its own. */
public final class JobTestSupport {

    static final String PHONE = "+7 (916) 555-44-33";
    static final String MSK_01 = "e1eb75da-dcaf-5b9b-9492-5647c955b20a";
    static final String ZEL_01 = "c1436d0d-d15c-594d-b989-014cab0111e2";

    private static final ObjectMapper JSON = new ObjectMapper();

    private JobTestSupport() {
    }

    /**
     * The app's process-wide clients keep the Application they were first made with; each
     * Robolectric test has a new Application, so they are made afresh, as in a new process.
     */
    public static void forgetEarlierApplication(Class<?>... singletons) {
        try {
            for (Class<?> type : singletons) {
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One JSON-RPC call straight to the server stand-in, for the test's own set-up. */
    public static JsonNode rpc(String method, ObjectNode params, String bearer) throws Exception {
        ObjectNode body = JSON.createObjectNode().put("jsonrpc", "2.0").put("id", 1).put("method", method);
        body.set("params", params);
        Request.Builder request = new Request.Builder()
                .url(QualalioServer.baseUrl() + "mobileapi/api/v21/")
                .post(RequestBody.create(JSON.writeValueAsString(body), MediaType.get("application/json")));
        if (bearer != null) request.header("Authorization", "Bearer " + bearer);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonNode answer = JSON.readTree(response.body().string());
            if (answer.has("error")) throw new AssertionError(method + ": " + answer.get("error"));
            return answer.get("result");
        }
    }

    /** Registers the client, signs it in as the app stores a sign-in, and returns its token. */
    static String signIn(Context context) throws Exception {
        QualalioServer.registerUser(PHONE, "secret1");
        JsonNode auth = rpc("CISAuthTokenByPhone.Get", JSON.createObjectNode().put("phone", PHONE).put("password", "secret1"), null);
        String token = auth.get("token").get("access_token").asText();
        OAuthData.create(context).setAccessTokenV21(token).setAccessTokenTypeV21("Bearer");
        context.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit().putString("phone", PHONE).commit();
        return token;
    }

    /**
     * Creates an order of one cargo from one department to another, the client being its sender,
     * and brings it to "registered" (where suspension and redirection open); returns the cargo number.
     */
    static String createCargo(String token, String from, String to) throws Exception {
        ObjectNode sender = person("Иванов", "Иван", PHONE);
        ObjectNode recipient = person("Петров", "Пётр", "+7 (916) 000-11-22");

        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        cargo.putObject("counterparts").<ObjectNode>set("sender", sender).set("recipient", recipient);
        ObjectNode service = ocr.putArray("services").addObject().putObject("service").putObject("service")
                .put("guid", "ff5e0165-77d9-4d83-8b0e-01104dbe7758").put("key", "transportation").put("name", "Перевозка груза");
        ObjectNode transportation = service.putArray("params").addObject()
                .put("name", "Услуга перевозки").put("key", "cargoTransportation").put("type", "CargoTransportation")
                .put("isRequired", true).put("validationRule", "").put("inputType", "").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", from);
        transportation.putObject("targetDepartment").put("UID", to);

        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        JsonNode order = rpc("Order.Create", params, token);
        String index = order.findValue("index") != null ? order.findValue("index").asText() : order.findValue("cargoIndex").asText();
        QualalioServer.advanceCargo(index);
        QualalioServer.advanceCargo(index);
        return index;
    }

    /** A private person as the app writes a counterpart. */
    private static ObjectNode person(String lastName, String firstName, String phone) {
        ObjectNode cp = JSON.createObjectNode().put("guid", java.util.UUID.randomUUID().toString());
        cp.putObject("counterpartType").put("guid", "d2cff47a-bafa-4720-a13e-b9b8fc82a286").put("key", "PERSON").put("name", "Физическое лицо");
        cp.putObject("person").put("lastName", lastName).put("firstName", firstName);
        cp.putArray("contactInformation").addObject().put("phone", phone).put("isActive", true);
        return cp;
    }

    /** The cargo as the app reads it (OCR.Get through the app's own client). */
    static OCR loadOcr(Context context, String cargoIndex) {
        return NetworkServiceV2_1.with(context).api().getOCRByCargoIndex(new OCRGetRequest(cargoIndex)).blockingGet().ocr;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Each view of the screen shows its word or picture: a text, an edit field's hint, a spinner's
     * or service row's label, an image view's or a toolbar's icon.
     */
    public static void assertWorded(View screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            if (view == null) {
                throw new AssertionError(name + " is not on the screen");
            }
            CharSequence word;
            if (view instanceof ImageView) {
                word = ((ImageView) view).getDrawable() == null ? null : name;
            } else if (view instanceof EditText) {
                word = ((EditText) view).getHint();
                // A field in a TextInputLayout hands its hint to the layout.
                if (TextUtils.isEmpty(word) && view.getParent().getParent() instanceof TextInputLayout) {
                    word = ((TextInputLayout) view.getParent().getParent()).getHint();
                }
            } else if (view instanceof TextView) {
                word = TextUtils.isEmpty(((TextView) view).getText()) ? ((TextView) view).getHint() : ((TextView) view).getText();
            } else if (view instanceof CustomSpinner) {
                word = CustomSpinner.getLabelText((CustomSpinner) view);
            } else if (view instanceof OptionalServiceView) {
                word = ((TextView) view.findViewById(ru.qualalio.android.R.id.title)).getText();
            } else if (view instanceof Toolbar) {
                word = ((Toolbar) view).getNavigationIcon() == null ? null : ((Toolbar) view).getTitle();
            } else {
                throw new AssertionError(name + " is a " + view.getClass().getSimpleName());
            }
            if (TextUtils.isEmpty(word)) {
                throw new AssertionError(name + " shows no word or picture");
            }
        }
    }

    /** The two views, both laid out, do not cover each other in their window. */
    public static void assertApart(View first, View second) {
        Rect a = windowRect(first);
        Rect b = windowRect(second);
        if (a.isEmpty() || b.isEmpty() || Rect.intersects(a, b)) {
            throw new AssertionError(first.getResources().getResourceEntryName(first.getId()) + " " + a + " and "
                    + second.getResources().getResourceEntryName(second.getId()) + " " + b + " overlap or are not laid out");
        }
    }

    private static Rect windowRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
