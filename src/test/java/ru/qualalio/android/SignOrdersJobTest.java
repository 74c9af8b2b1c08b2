package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.rpc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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

import ru.qualalio.android.activity.EditingInfoSignActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity;
import ru.qualalio.android.activity.SignOrderBatchActivity;
import ru.qualalio.android.activity.SmsInputActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 10: a registered cargo awaiting the forwarding order's signature opens, from the cargo list's
 * "open cargo", on the signing screen; one order is signed with an SMS code, several of one sender
 * as a batch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignOrdersJobTest {

    private static final String PHONE = "79165554433";
    private static final String MSK_01 = "e1eb75da-dcaf-5b9b-9492-5647c955b20a";
    private static final String ZEL_01 = "c1436d0d-d15c-594d-b989-014cab0111e2";
    private static final String SHIPPING = "ff5e0165-77d9-4d83-8b0e-01104dbe7758";
    private static final String SENDER = "0b6f3c2e-5d1a-4e7b-9c2f-3a1d2e4f5a6b";
    private static final ObjectMapper JSON = new ObjectMapper();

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

    /** The only cargo of its sender (another sender's cargo is no batch): the code sent to the phone and typed in signs the order. */
    @Test
    public void singleOrderSignedWithSmsCode() throws Exception {
        String token = namedUser();
        registeredCargo(token, java.util.UUID.randomUUID().toString());
        String index = registeredCargo(token, SENDER);
        EditingInfoSignActivity sign = Robolectric.buildActivity(EditingInfoSignActivity.class, openFromList(index)).setup().get();

        sign.findViewById(R.id.action).performClick();
        Intent smsIntent = nextStarted(sign, SmsInputActivity.class);
        SmsInputActivity sms = Robolectric.buildActivity(SmsInputActivity.class, smsIntent).setup().get();
        ((EditText) sms.findViewById(R.id.txtPinEntry)).setText(QualalioServer.lastCode(PHONE));
        Start.waitUntil(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertEquals("[]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));

        shadowOf(sign).receiveResult(smsIntent, Activity.RESULT_OK, null);
        assertTrue(sign.isFinishing());
        assertEquals(index, shadowOf(sign).getResultIntent().getStringExtra("CARGO_CODE"));
    }

    /** A wrong code is refused: the field is cleared, the screen stays and the order stays unsigned. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String token = namedUser();
        String index = registeredCargo(token, SENDER);
        EditingInfoSignActivity sign = Robolectric.buildActivity(EditingInfoSignActivity.class, openFromList(index)).setup().get();
        sign.findViewById(R.id.action).performClick();
        SmsInputActivity sms = Robolectric.buildActivity(SmsInputActivity.class, nextStarted(sign, SmsInputActivity.class)).setup().get();
        JobTestSupport.assertWorded(sms.getWindow().getDecorView(), R.id.back_button, R.id.txtPinEntry, R.id.resend);

        String code = QualalioServer.lastCode(PHONE);
        EditText pin = sms.findViewById(R.id.txtPinEntry);
        pin.setText(code.equals("0000") ? "1111" : "0000");
        Start.waitUntil(() -> pin.length() == 0);
        assertEquals(sms.getString(R.string.invalid_sms_code), ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
        assertEquals("[ReviewForwardingAgentInstructions]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));
    }

    /** Without the owner's first name in the profile, signing does not start. */
    @Test
    public void ownerWithoutNameCannotSign() throws Exception {
        String index = registeredCargo(signIn(), SENDER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openCargo(index);
        Start.waitUntil(() -> main.getString(R.string.error_get_full_name_owner_expansion_lk).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    /** Two cargos of one sender: the batch is offered, one code signs both and the success screen follows. */
    @Test
    public void batchOfOneSenderSignedWithOneCode() throws Exception {
        String token = namedUser();
        String first = registeredCargo(token, SENDER);
        String second = registeredCargo(token, SENDER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openCargo(first);
        Start.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        JobTestSupport.assertWorded(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title,
                R.id.btn_sign_all, R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_all).performClick();
        Intent batchIntent = nextStarted(main, SignOrderBatchActivity.class);

        SignOrderBatchActivity batch = Robolectric.buildActivity(SignOrderBatchActivity.class, batchIntent).setup().get();
        Start.waitUntil(() -> page(batch) != null && page(batch).getView().findViewById(R.id.btn_sign_all).isShown());
        JobTestSupport.assertWorded(page(batch).getView(), R.id.calculationDetailTitle, R.id.removeCargo);
        page(batch).getView().findViewById(R.id.btn_sign_all).performClick();
        Start.waitUntil(() -> codeDialog(batch) != null && codeDialog(batch).getView() != null);
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : QualalioServer.lastCode(PHONE).toCharArray()) {
            codeDialog(batch).getView().findViewById(keys[digit - '0']).performClick();
        }
        nextStarted(batch, RequestSuccessActivity.class);
        assertTrue(batch.isFinishing());
        assertEquals("[]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", first), token)));
        assertEquals("[]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", second), token)));
    }

    // ---- the app's start of the job

    /** Opens the cargo as the cargo list does; returns the intent of the single signing screen. */
    private static Intent openFromList(String index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idle();
        main.openCargo(index);
        return nextStarted(main, EditingInfoSignActivity.class);
    }

    private static Intent nextStarted(Activity from, Class<?> expected) {
        Start.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment page(SignOrderBatchActivity batch) {
        for (Fragment pager : batch.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof ru.qualalio.android.fragment.SignOrderFragment && f.getView() != null) return f;
            }
        }
        return null;
    }

    private static DialogFragment codeDialog(SignOrderBatchActivity batch) {
        for (Fragment pager : batch.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogInputSMSCode) return (DialogFragment) f;
            }
        }
        return null;
    }

    /** A signed-in user whose profile carries a first name (the owner's name the order is signed under). */
    private static String namedUser() throws Exception {
        String token = signIn();
        ObjectNode profile = JSON.createObjectNode();
        profile.putObject("profile").putObject("person").put("firstName", "Иван").put("lastName", "Иванов");
        rpc("CISProfile.Create", profile, token);
        return token;
    }

    /** A cargo ordered by the token's user, registered, and taken in at the warehouse: its forwarding order awaits signing. */
    private static String registeredCargo(String token, String senderGuid) throws Exception {
        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        ObjectNode sender = person("Иванов", "+7 (916) 777-44-33").put("guid", senderGuid);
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
        return index;
    }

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
