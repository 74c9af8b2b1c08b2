package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.payment.OfertaActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 13: from the cargo menu's intent, or from the menu's search of a cargo to pay, the client pays
 * the cargo's services: the unpaid services (a loyalty member may pay part with bonuses, confirmed
 * by an SMS code), the payer (whose name the form requires; the offer's text a link away), the
 * payment SDK's card screen. The SDK stand-in answers "not paid" and nothing is paid; once it pays,
 * the payment is created and, confirmed by the provider, the screen returns it; a card saved with it
 * is offered on the next payment and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    @Before
    public void setUp() {
        QualalioServer.reset();
        NetworkServiceV2_1.clear();
        JobTestSupport.forgetEarlierApplication(CredentialsProvider.class, NetworkService.class);
        PaymentRepositoryImpl.setPaid(false);
    }

    @After
    public void tearDown() {
        PaymentRepositoryImpl.setPaid(false);
        TutorialData.INSTANCE.setComplete(false);
    }

    /** Signs the client in as the sign-in screen stores it (API key and token); returns the token. */
    private static String signInWithKey(Context context) throws Exception {
        String login = QualalioServer.registerUser(JobTestSupport.PHONE, "secret1");
        String body = "{\"login\":\"" + JobTestSupport.PHONE + "\",\"password\":\"secret1\",\"authType\":\"BYPHONE\"}";
        Request request = new Request.Builder().url(QualalioServer.baseUrl() + "mobileapi/api/v1/auth/createkey")
                .header("Authorization", "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"))
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        JsonNode key;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            key = new ObjectMapper().readTree(response.body().string());
        }
        OAuthData.create(context)
                .setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()))
                .setAccessTokenV21(key.path("access_token").asText());
        UserData.create(context).setLogin(login).setPhone(JobTestSupport.PHONE).setName("Иванов Иван");
        TutorialData.INSTANCE.setComplete(true);
        return key.path("access_token").asText();
    }

    @Test
    public void menuSearchOpensPaymentOfTheCargoFoundOrSaysNoneIs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = signInWithKey(context);
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-in user with cargos lands on the cargo list once it loads; the menu opens over it.
        OrderJobsSupport.waitFor(() -> main.getSelectedFragment() instanceof FragmentMyCargosActiveArchive);
        main.handleMainMenuItem(3);
        OrderJobsSupport.waitFor(() -> main.getSelectedFragment() instanceof FragmentAdditional && main.findViewById(R.id.onlinePayment) != null);
        main.findViewById(R.id.onlinePayment).performClick();
        OrderJobsSupport.waitFor(() -> main.findViewById(R.id.cargoCodeInput) != null
                && main.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        EditText input = main.findViewById(R.id.cargoCodeInput);
        JobTestSupport.assertWorded(main.findViewById(R.id.searchCargoListContainer), R.id.back_button,
                R.id.cargoCodeInput, R.id.clear_button);

        // A number no cargo has: the search says so and nothing opens.
        input.setText("9999 9999 9999");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderJobsSupport.waitFor(() -> context.getString(R.string.cargo_not_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // The cargo's number: its payment opens.
        main.findViewById(R.id.clear_button).performClick();
        input.setText(cargoIndex.replace("-", ""));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderJobsSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnlinePaymentSearchActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(OnlinePaymentSearchActivity.REQUEST_CODE, opened.requestCode);
        assertEquals(cargoIndex, opened.intent.getStringExtra(OnlinePaymentSearchActivity.CARGO_INDEX));
        assertEquals(JobTestSupport.loadOcr(context, cargoIndex).getCargo().getGuid(),
                opened.intent.getStringExtra(OnlinePaymentSearchActivity.CARGO_UID));
    }

    /** The payment screen of a cargo, started as the cargo menu starts it, once its services show. */
    private static OnlinePaymentSearchActivity openServices(Context context, String cargoIndex) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OnlinePaymentSearchActivity.startActivityForResult(host, cargoIndex, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getGuid());
        OnlinePaymentSearchActivity payment = Robolectric.buildActivity(OnlinePaymentSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.fragment_online_payment_services_continue_button) != null
                && payment.findViewById(R.id.fragment_online_payment_services_continue_button).isShown());
        return payment;
    }

    /** Pays on the SDK's card screen and returns its answer to the payment screen. */
    private static void payOnCheckout(Activity payment) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(CheckoutActivity.class.getName(), request.intent.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, request.intent).setup().get();
        JobTestSupport.waitFor(() -> checkout.findViewById(R.id.checkoutPay) != null);
        ((EditText) checkout.findViewById(R.id.checkoutCardNumber)).setText("5555555555554477");
        ((EditText) checkout.findViewById(R.id.checkoutCardExpiry)).setText("1230");
        ((EditText) checkout.findViewById(R.id.checkoutCardCsc)).setText("123");
        checkout.findViewById(R.id.checkoutPay).performClick();
        JobTestSupport.waitFor(checkout::isFinishing);
        shadowOf(payment).receiveResult(request.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    }

    @Test
    public void servicesArePaidOnlyWhenThePaymentServicePays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = signInWithKey(context);
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(ocr.getCargo().getDebt().getPrice() > 0);

        // The intent as the cargo menu builds it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OnlinePaymentSearchActivity.startActivityForResult(host, cargoIndex, ocr.getCargo().getGuid());
        ActivityController<OnlinePaymentSearchActivity> controller =
                Robolectric.buildActivity(OnlinePaymentSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        OnlinePaymentSearchActivity payment = controller.get();
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.fragment_online_payment_services_continue_button) != null
                && payment.findViewById(R.id.fragment_online_payment_services_continue_button).isShown());
        JobTestSupport.assertWorded(payment.getWindow().getDecorView(),
                R.id.fragment_online_payment_services_toolbar_back_button, R.id.fragment_online_payment_services_title_price,
                R.id.pecov_pay_title, R.id.result_total_pay_title, R.id.fragment_online_payment_services_cargo_list_button);
        payment.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.continue_button) != null);
        JobTestSupport.assertWorded(payment.getWindow().getDecorView(), R.id.menu_toolbar_title,
                R.id.fragment_online_payment_person_fio, R.id.fragment_online_payment_person_pay_tv,
                R.id.fragment_online_payment_person_save_payment_way_cb);

        // The payer's name is required: the button stays off until first and last name are given.
        EditText surname = payment.findViewById(R.id.surname);
        EditText name = payment.findViewById(R.id.name);
        surname.setText("");
        name.setText("");
        assertFalse(payment.findViewById(R.id.continue_button).isEnabled());

        // The offer's link opens its text; the cross closes it.
        TextView offerLink = payment.findViewById(R.id.fragmentOnlinePaymentPersonPublicOfertaExplanationTv);
        ClickableSpan[] links = ((Spanned) offerLink.getText()).getSpans(0, offerLink.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(offerLink);
        Intent offerIntent = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals(OfertaActivity.class.getName(), offerIntent.getComponent().getClassName());
        OfertaActivity offer = Robolectric.buildActivity(OfertaActivity.class, offerIntent).setup().get();
        offer.findViewById(R.id.activityOfertaCrossIv).performClick();
        assertTrue(offer.isFinishing());

        surname.setText("Иванов");
        name.setText("Иван");
        ((EditText) payment.findViewById(R.id.fragment_online_peyment_person_phone_mail)).setText("9165554433");
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.continue_button).isEnabled());

        // The payment service answers "not paid": the screen says so and stays open.
        payment.findViewById(R.id.continue_button).performClick();
        chooseNewCard(payment);
        payOnCheckout(payment);
        assertEquals(context.getString(R.string.payment_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());

        // Paid, the card kept for later: the payment is created, the provider confirms it, and the
        // screen returns it.
        PaymentRepositoryImpl.setPaid(true);
        ((CheckBox) payment.findViewById(R.id.fragment_online_payment_person_save_payment_way_cb)).setChecked(true);
        payment.findViewById(R.id.continue_button).performClick();
        // The card list takes a click again 2 s after the last one.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        chooseNewCard(payment);
        payOnCheckout(payment);
        JobTestSupport.waitFor(() -> {
            Intent next = shadowOf(payment).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        shadowOf(payment).getNextStartedActivity();
        QualalioServer.payCargo(cargoIndex);
        controller.pause().resume();
        JobTestSupport.waitFor(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertEquals(0.0, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getDebt().getPrice(), 0.001);

        // The next cargo's payment offers the saved card above a new one; the client deletes it.
        String next = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OnlinePaymentSearchActivity again = openServices(context, next);
        again.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();
        JobTestSupport.waitFor(() -> again.findViewById(R.id.continue_button) != null);
        ((EditText) again.findViewById(R.id.surname)).setText("Иванов");
        ((EditText) again.findViewById(R.id.name)).setText("Иван");
        ((EditText) again.findViewById(R.id.fragment_online_peyment_person_phone_mail)).setText("9165554433");
        JobTestSupport.waitFor(() -> again.findViewById(R.id.continue_button).isEnabled());
        again.findViewById(R.id.continue_button).performClick();
        JobTestSupport.waitFor(() -> savedCards(again) != null && savedCards(again).getChildCount() == 2);
        RecyclerView cards = savedCards(again);
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.delete).getVisibility());
        cards.getChildAt(0).findViewById(R.id.delete).performClick();
        JobTestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(0, JobTestSupport.rpc("YAKASSAPaymentMethod.List", new ObjectMapper().createObjectNode(), token).get("list").size());
    }

    @Test
    public void bonusesPayPartOfTheServicesOnlyWithTheSmsCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = signInWithKey(context);
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        // The client joins the loyalty program; its earlier orders bring it bonuses.
        ObjectMapper json = new ObjectMapper();
        JobTestSupport.rpc("MNZRegistration.Create", json.createObjectNode().put("phone", JobTestSupport.PHONE), token);
        JobTestSupport.rpc("MNZClient.Create", json.createObjectNode().put("phone", JobTestSupport.PHONE)
                .put("verifyCode", QualalioServer.lastCode(JobTestSupport.PHONE)).put("email", "ivanov@example.org"), token);
        double balance = JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble();
        assertTrue(balance >= 1);

        OnlinePaymentSearchActivity payment = openServices(context, cargoIndex);

        // The member's phone shows the bonuses it may pay with; it pays one.
        View privileges = payment.findViewById(R.id.pecPrivilegesView);
        ((EditText) privileges.findViewById(R.id.phone)).setText("9165554433");
        JobTestSupport.waitFor(() -> privileges.findViewById(R.id.pecov_input).isShown());
        ((EditText) privileges.findViewById(R.id.pecov_input)).setText("1");
        payment.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();

        // The withdrawal is confirmed by the SMS code: a wrong one is refused, the right one goes on to the payer.
        OnlinePaymentServicesFragment services = (OnlinePaymentServicesFragment)
                payment.getSupportFragmentManager().findFragmentById(R.id.container);
        JobTestSupport.waitFor(() -> codeDialog(services) != null && codeDialog(services).getView() != null);
        View codeView = codeDialog(services).getView();
        String code = QualalioServer.lastCode(JobTestSupport.PHONE);
        typeCode(codeView, code.equals("0000") ? "1111" : "0000");
        JobTestSupport.waitFor(() -> context.getString(R.string.req_code_incorrect_code).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, payment.findViewById(R.id.continue_button));
        for (int i = 0; i < 4; i++) codeView.findViewById(R.id.delete).performClick();
        typeCode(codeView, code);
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.continue_button) != null);
        assertEquals(balance - 1, JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble(), 0.001);
    }

    @Test
    public void bonusesNeedALoyaltyPhoneAndASelectedServiceAndMayBeSkipped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = signInWithKey(context);
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OnlinePaymentSearchActivity payment = openServices(context, cargoIndex);
        View next = payment.findViewById(R.id.fragment_online_payment_services_continue_button);
        View privileges = payment.findViewById(R.id.pecPrivilegesView);
        EditText phone = privileges.findViewById(R.id.phone);

        // A phone outside the loyalty program: the screen says so and offers no bonuses.
        phone.setText("9165554433");
        JobTestSupport.waitFor(() -> privileges.findViewById(R.id.phone_non_loyalty).getVisibility() == View.VISIBLE);
        assertFalse(privileges.findViewById(R.id.pecov_input).isShown());
        assertTrue(next.isEnabled());

        // With no service selected there is nothing to pay: "continue" is off until one is selected again.
        RecyclerView services = payment.findViewById(R.id.fragment_online_payment_services_services_list);
        java.util.List<CheckBox> unchecked = new java.util.ArrayList<>();
        for (int i = 0; i < services.getChildCount(); i++) {
            CheckBox box = services.getChildAt(i).findViewById(R.id.viewPaymentServiceCheckbox);
            if (box.getVisibility() == View.VISIBLE && box.isChecked()) {
                press(box);
                unchecked.add(box);
            }
        }
        assertFalse(unchecked.isEmpty());
        JobTestSupport.waitFor(() -> !next.isEnabled());
        press(unchecked.get(0));
        JobTestSupport.waitFor(next::isEnabled);

        // The client joins the program; the phone entered again offers its bonuses.
        ObjectMapper json = new ObjectMapper();
        JobTestSupport.rpc("MNZRegistration.Create", json.createObjectNode().put("phone", JobTestSupport.PHONE), token);
        JobTestSupport.rpc("MNZClient.Create", json.createObjectNode().put("phone", JobTestSupport.PHONE)
                .put("verifyCode", QualalioServer.lastCode(JobTestSupport.PHONE)).put("email", "ivanov@example.org"), token);
        double balance = JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble();
        phone.setText("");
        phone.setText("9165554433");
        JobTestSupport.waitFor(() -> privileges.findViewById(R.id.pecov_input).isShown());
        assertEquals(View.GONE, privileges.findViewById(R.id.phone_non_loyalty).getVisibility());
        ((EditText) privileges.findViewById(R.id.pecov_input)).setText("1");
        next.performClick();

        // The client skips the SMS code and confirms: payment goes on to the payer without bonuses.
        OnlinePaymentServicesFragment fragment = (OnlinePaymentServicesFragment)
                payment.getSupportFragmentManager().findFragmentById(R.id.container);
        JobTestSupport.waitFor(() -> codeDialog(fragment) != null && codeDialog(fragment).getView() != null);
        codeDialog(fragment).getView().findViewById(R.id.skip_button).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.skip_button).performClick();
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.continue_button) != null);
        assertEquals(balance, JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble(), 0.001);
    }

    /** Ticks or unticks a service as the client's finger does (the list acts on pressed boxes only). */
    private static void press(CheckBox box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static DialogInputSMSCode codeDialog(OnlinePaymentServicesFragment services) {
        for (Fragment child : services.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogInputSMSCode) return (DialogInputSMSCode) child;
        }
        return null;
    }

    private static void typeCode(View screen, String code) {
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            screen.findViewById(keys[digit - '0']).performClick();
        }
    }

    /** A signed-in payer picks a new card, listed below its saved cards in a popup. */
    private static void chooseNewCard(Activity payment) throws Exception {
        JobTestSupport.waitFor(() -> savedCards(payment) != null && savedCards(payment).getChildCount() > 0);
        RecyclerView cards = savedCards(payment);
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.card_title_view).performClick();
    }

    /** The list of saved cards in the popup the payer screen shows, once it is laid out. */
    private static RecyclerView savedCards(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            RecyclerView list = root.findViewById(R.id.payments_list);
            if (list != null) return list;
        }
        return null;
    }
}
