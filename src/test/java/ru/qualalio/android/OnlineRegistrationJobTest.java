package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.rpc;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.EditingInfoCalculationActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 9: a cargo the sender handed over without an online order opens, from the cargo list's
 * "open cargo", on the online registration summary; the registration is sent or the order saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineRegistrationJobTest {

    private static final String PHONE = "79165554433";
    private static final String MSK_01 = "e1eb75da-dcaf-5b9b-9492-5647c955b20a";
    private static final String ZEL_01 = "c1436d0d-d15c-594d-b989-014cab0111e2";
    private static final String SHIPPING = "ff5e0165-77d9-4d83-8b0e-01104dbe7758";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static EditingInfoCalculationActivity opened;

    @Before
    public void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
        QualalioServer.reset();
        JobTestSupport.forgetEarlierApplication(CredentialsProvider.class, ru.qualalio.android.network.service.NetworkService.class,
                ru.qualalio.android.network.service.NetworkServiceV2_1.class);
        TutorialData.INSTANCE.setComplete(true);
    }

    @After
    public void stopServer() {
        TutorialData.INSTANCE.setComplete(false);
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    /** The user's own handed-over cargo: the summary's main action sends the registration; the cargo then awaits signing. */
    @Test
    public void openedCargoIsRegisteredOnline() throws Exception {
        String token = signIn();
        String index = handedOverCargo(token);
        android.view.View screen = openFromList(index);

        TextView title = screen.findViewById(R.id.title);
        // Before sending, neither the waiting-for-cargo nor the late-calculation action is offered.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.open_department_list).getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.contact_support_btn).getVisibility());
        screen.findViewById(R.id.action).performClick();
        Start.waitUntil(() -> Start.app().getString(R.string.request_final_price_in_rpogress).contentEquals(title.getText()));
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.action).getVisibility());
        assertEquals("[ReviewForwardingAgentInstructions]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));
    }

    /** Someone else's cargo is refused by the server: the screen offers a call and a retry; the back action then calls support. */
    @Test
    public void refusedRegistrationOffersSupport() throws Exception {
        signIn();
        String index = handedOverCargo(null);
        android.view.View screen = openFromList(index);

        TextView action = screen.findViewById(R.id.action);
        screen.findViewById(R.id.action).performClick();
        Start.waitUntil(() -> Start.app().getString(R.string.feedback_retry_request).contentEquals(action.getText()));
        assertEquals(Start.app().getString(R.string.save_calculation_data_error), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.actionBack).performClick();
        Start.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.call) != null);
    }

    /** The back action before sending saves the order (Order.Update); what is left is signing the forwarding order. */
    @Test
    public void backActionSavesOrder() throws Exception {
        String token = signIn();
        String index = handedOverCargo(token);
        android.view.View screen = openFromList(index);

        screen.findViewById(R.id.actionBack).performClick();
        Start.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        assertTrue(opened.isFinishing());
        assertEquals("[ReviewForwardingAgentInstructions]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));
    }

    /**
     * Editing the cargo from the summary: an empty weight and an oversize length are refused on the spot;
     * a new weight the server's calculation accepts comes back to the summary.
     */
    @Test
    public void cargoEditedFromSummary() throws Exception {
        openFromList(handedOverCargo(signIn()));
        EditCargoActivity.startActivityForResult(opened, 0, 0, opened.getPriceCalculationData());
        Intent editIntent = shadowOf(opened).getNextStartedActivity();
        EditCargoActivity edit = Robolectric.buildActivity(EditCargoActivity.class, editIntent).setup().get();
        Start.idle();
        EditText weight = edit.findViewById(R.id.weight);
        EditText length = edit.findViewById(R.id.length);

        weight.setText("");
        edit.findViewById(R.id.toolbar_next_button).performClick();
        Start.idle();
        assertEquals(edit.getString(R.string.empty_cargo_param), ShadowToast.getTextOfLatestToast());

        weight.setText("12");
        length.setText("15");
        edit.findViewById(R.id.toolbar_next_button).performClick();
        Start.idle();
        assertEquals(edit.getString(R.string.cargo_not_available_oversize), ShadowToast.getTextOfLatestToast());

        length.setText("0.5");
        edit.findViewById(R.id.toolbar_next_button).performClick();
        Start.waitUntil(edit::isFinishing);
        shadowOf(opened).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Start.idle();
        assertEquals(12.0, opened.getPriceCalculationData().getCargoTotalWeight(), 0.001);
    }

    /**
     * The summary's cargo block opens the cargo step with the places as taken in at the warehouse:
     * their row offers no editing (no cargo editor starts), and back returns to the summary.
     */
    @Test
    public void cargoPlacesShownWithoutEditing() throws Exception {
        openFromList(handedOverCargo(signIn())).findViewById(R.id.params).findViewById(R.id.action).performClick();
        Start.waitUntil(() -> cargosStep(opened) != null && cargosStep(opened).findViewById(R.id.list).isShown());
        androidx.recyclerview.widget.RecyclerView list = cargosStep(opened).findViewById(R.id.list);
        Start.waitUntil(() -> list.getChildCount() == 1);
        android.view.View row = list.getChildAt(0);
        assertEquals(opened.getResources().getQuantityString(R.plurals.places, 1, 1), ((TextView) row.findViewById(R.id.count)).getText().toString());
        assertFalse(row.findViewById(R.id.action).isEnabled());
        assertFalse(row.findViewById(R.id.action).hasOnClickListeners());
        assertEquals(null, shadowOf(opened).peekNextStartedActivity());

        opened.onBackPressed();
        Start.waitUntil(() -> summary(opened) != null && summary(opened).isShown());
    }

    // ---- the app's start of the job

    /** Opens the cargo as the cargo list does; returns the registration summary's view. */
    private static android.view.View openFromList(String index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idle();
        main.openCargo(index);
        Start.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditingInfoCalculationActivity.class.getName(), intent.getComponent().getClassName());
        EditingInfoCalculationActivity screen = opened = Robolectric.buildActivity(EditingInfoCalculationActivity.class, intent).setup().get();
        Start.waitUntil(() -> summary(screen) != null && summary(screen).findViewById(R.id.action).isShown());
        return summary(screen);
    }

    private static android.view.View cargosStep(EditingInfoCalculationActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCalculatorFullCargos && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static android.view.View summary(EditingInfoCalculationActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCargoCalcFullInfo && f.getView() != null) return f.getView();
        }
        return null;
    }

    // ---- set-up through the server stand-in

    /** Registers the user and stores the session the sign-in screens store; returns the JSON-RPC token. */
    private static String signIn() throws Exception {
        CredentialsProvider.with(Start.app()).resetState();
        QualalioServer.registerUser(PHONE, "Secret123");
        String token = rpc("CISAuthTokenByPhone.Get", JSON.createObjectNode().put("phone", PHONE).put("password", "Secret123"), null)
                .get("token").get("access_token").asText();
        OAuthData.create(Start.app()).setAccessTokenV21(token).setAccessTokenTypeV21("Bearer");
        JsonNode key = post("mobileapi/api/v1/auth/createkey",
                "{\"login\":\"" + PHONE + "\",\"password\":\"Secret123\",\"authType\":\"BYPHONE\"}");
        String login = QualalioServer.registerUser(PHONE, "Secret123");
        OAuthData.create(Start.app()).setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()));
        return token;
    }

    /** A cargo (ordered by the token's user, if any) taken in at the warehouse, awaiting its online registration. */
    private static String handedOverCargo(String token) throws Exception {
        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        ObjectNode sender = person("Иванов", "+7 (916) 777-44-33");
        cargo.putObject("counterparts").<ObjectNode>set("sender", sender).set("recipient", person("Петров", "+7 (916) 000-11-22"));
        ObjectNode transportation = ocr.putArray("services").addObject().<ObjectNode>set("payer", sender).putObject("service").putObject("service")
                .put("guid", SHIPPING).put("name", "Перевозка груза").putArray("params").addObject()
                .put("type", "CargoTransportation").put("key", "cargoTransportation").put("name", "Перевозка")
                .put("isRequired", true).put("validationRule", "").put("inputType", "").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", MSK_01);
        transportation.putObject("targetDepartment").put("UID", ZEL_01);
        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        String index = rpc("Order.Create", params, token).findValue("index").asText();
        QualalioServer.advanceCargo(index);
        assertTrue(QualalioServer.awaitOnlineRegistration(index));
        return index;
    }

    private static ObjectNode person(String lastName, String phone) {
        ObjectNode cp = JSON.createObjectNode().put("guid", java.util.UUID.randomUUID().toString());
        cp.putObject("counterpartType").put("key", "PERSON").put("name", "Физическое лицо");
        cp.putObject("person").put("lastName", lastName).put("firstName", "Иван");
        cp.putArray("contactInformation").addObject().put("phone", phone).put("isActive", true);
        return cp;
    }

    private static String aliases(JsonNode ocrGet) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonNode a : ocrGet.get("data").get("clientActions")) {
            if (a.get("alias").asText().matches("OnlineRegistration|ReviewForwardingAgentInstructions")) out.add(a.get("alias").asText());
        }
        return out.toString();
    }

    private static JsonNode post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(QualalioServer.baseUrl() + path)
                .header("Authorization", "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.readTree(response.body().string());
        }
    }
}
