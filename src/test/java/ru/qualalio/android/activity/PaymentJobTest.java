package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.payment.OfertaActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.dialog.DialogChoosePhoneCode;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.helper.FormatHelper;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.qrcode.CaptureActivity;
import ru.qualalio.stub.server.QualalioServer;

/**
 * From the cargo menu's intent, or from the menu's search of a cargo to pay, the client pays
 * the cargo's services: the unpaid services (a loyalty member may pay part with bonuses, confirmed
 * by an SMS code), the payer (whose name the form requires; the offer's text a link away), the
 * payment SDK's card screen. The SDK stand-in answers "not paid" and nothing is paid; once it pays,
 * the payment is created and, confirmed by the provider, the screen returns it; a card saved with it
 * is offered on the next payment and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() {
        PaymentRepositoryImpl.setPaid(false);
        TutorialData.INSTANCE.setComplete(true);
    }

    @After
    public void tearDown() {
        PaymentRepositoryImpl.setPaid(false);
    }

    @Test
    public void menuSearchOpensPaymentOfTheCargoFoundOrSaysNoneIs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-in user with cargos lands on the cargo list once it loads; the menu opens over it.
        JobTestSupport.waitUntil(() -> main.getSelectedFragment() instanceof FragmentMyCargosActiveArchive);
        main.handleMainMenuItem(3);
        JobTestSupport.waitUntil(() -> main.getSelectedFragment() instanceof FragmentAdditional && main.findViewById(R.id.onlinePayment) != null);
        main.findViewById(R.id.onlinePayment).performClick();
        JobTestSupport.waitUntil(() -> main.findViewById(R.id.cargoCodeInput) != null
                && main.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        EditText input = main.findViewById(R.id.cargoCodeInput);
        JobTestSupport.assertWorded(main.findViewById(R.id.searchCargoListContainer), R.id.back_button,
                R.id.cargoCodeInput, R.id.clear_button);
        // The arrow and the field stand in one row, the field off the screen's left edge.
        JobTestSupport.assertBeside(main.findViewById(R.id.back_button), input);
        assertTrue(JobTestSupport.leftInWindow(input) > 0);

        // A number no cargo has: the search says so and nothing opens.
        input.setText("9999 9999 9999");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobTestSupport.waitUntil(() -> context.getString(R.string.cargo_not_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // The cargo's number: its payment opens.
        main.findViewById(R.id.clear_button).performClick();
        input.setText(cargoIndex.replace("-", ""));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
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
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.fragment_online_payment_services_continue_button) != null
                && payment.findViewById(R.id.fragment_online_payment_services_continue_button).isShown());
        return payment;
    }

    /**
     * The QR scan, from the payment screen's search: a picture without a code is refused and
     * changes nothing; a cargo's code is put into the search, which opens that cargo's payment. A
     * code typed into the search that no cargo has is refused.
     */
    @Test
    public void scannedCargoCodeGoesIntoTheSearchAndOpensItsPayment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String first = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        String second = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OnlinePaymentSearchActivity payment = openServices(context, first);
        EditText search = payment.findViewById(R.id.search_view);
        assertEquals(first, search.getText().toString());

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CaptureActivity none = scan(payment, picture(context, "blank.png", blank));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.capture_code_not_found),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        assertEquals(first, search.getText().toString());

        BitMatrix matrix = new QRCodeWriter().encode(second, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CaptureActivity read = scan(payment, picture(context, "code.png", code));
        assertEquals(Activity.RESULT_OK, shadowOf(read).getResultCode());
        assertEquals(second, search.getText().toString());
        String title = context.getString(R.string.payment_cargo_index, FormatHelper.formatTvelwedigitString(second));
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.fragment_online_payment_services_toolbar_title) != null
                && title.equals(((TextView) payment.findViewById(R.id.fragment_online_payment_services_toolbar_title)).getText().toString()));

        payment.findViewById(R.id.menu_toolbar_clear_button).performClick();
        assertEquals("", search.getText().toString());
        ShadowToast.reset();
        search.setText("9999-99999999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(title, ((TextView) payment.findViewById(R.id.fragment_online_payment_services_toolbar_title)).getText().toString());

        payment.findViewById(R.id.back_button).performClick();
        assertTrue(payment.isFinishing());
    }

    /**
     * Presses the search's scan button, reads the picture on the scan screen it starts (as the
     * camera would give it) and hands the scan's answer back.
     */
    private static CaptureActivity scan(OnlinePaymentSearchActivity payment, Uri picture) {
        payment.findViewById(R.id.menu_toolbar_scan_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(request.intent).putExtra(CaptureActivity.IMAGE_URI, picture)).setup().get();
        shadowOf(payment).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    private static Uri picture(Context context, String name, Bitmap bitmap) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Pays on the SDK's card screen and returns its answer to the payment screen. */
    private static void payOnCheckout(Activity payment) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(CheckoutActivity.class.getName(), request.intent.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, request.intent).setup().get();
        JobTestSupport.waitUntil(() -> checkout.findViewById(R.id.checkoutPay) != null);
        ((EditText) checkout.findViewById(R.id.checkoutCardNumber)).setText("5555555555554477");
        ((EditText) checkout.findViewById(R.id.checkoutCardExpiry)).setText("1230");
        ((EditText) checkout.findViewById(R.id.checkoutCardCsc)).setText("123");
        checkout.findViewById(R.id.checkoutPay).performClick();
        JobTestSupport.waitUntil(checkout::isFinishing);
        shadowOf(payment).receiveResult(request.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    }

    @Test
    public void servicesArePaidOnlyWhenThePaymentServicePays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(ocr.getCargo().getDebt().getPrice() > 0);

        // The intent as the cargo menu builds it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OnlinePaymentSearchActivity.startActivityForResult(host, cargoIndex, ocr.getCargo().getGuid());
        ActivityController<OnlinePaymentSearchActivity> controller =
                Robolectric.buildActivity(OnlinePaymentSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        OnlinePaymentSearchActivity payment = controller.get();
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.fragment_online_payment_services_continue_button) != null
                && payment.findViewById(R.id.fragment_online_payment_services_continue_button).isShown());
        JobTestSupport.assertWorded(payment.getWindow().getDecorView(),
                R.id.fragment_online_payment_services_toolbar_back_button, R.id.fragment_online_payment_services_title_price,
                R.id.pecov_pay_title, R.id.result_total_pay_title, R.id.fragment_online_payment_services_cargo_list_button);
        // The bars' titles read in white on their colour.
        assertEquals(Color.WHITE, ((TextView) payment.findViewById(R.id.fragment_online_payment_services_toolbar_title)).getCurrentTextColor());
        // The search row starts below the status bar's band; the services bar holds its arrow and title in
        // one row; the page's lines keep off the screen's edge; "continue" is a white-on-blue button.
        assertTrue(JobTestSupport.topInWindow(payment.findViewById(R.id.fragment_online_payment_toolbar_layout)) >= StausBarHelper.getStatusBarHeight(payment));
        JobTestSupport.assertBeside(payment.findViewById(R.id.fragment_online_payment_services_toolbar_back_button), payment.findViewById(R.id.fragment_online_payment_services_toolbar_title));
        RecyclerView serviceRows = payment.findViewById(R.id.fragment_online_payment_services_services_list);
        for (View line : new View[] {serviceRows.getChildAt(0).findViewById(R.id.viewPaymentServiceCheckbox),
                payment.findViewById(R.id.fragment_online_payment_services_price), payment.findViewById(R.id.privileges_title),
                payment.findViewById(R.id.result_total_pay), payment.findViewById(R.id.fragment_online_payment_services_cargo_list_button)}) {
            assertTrue(JobTestSupport.leftInWindow(line) > 0);
        }
        // A service's check box stands beside its name; the loyalty phone's "+7" stands on the field's line.
        JobTestSupport.assertBeside(serviceRows.getChildAt(0).findViewById(R.id.viewPaymentServiceTitle), serviceRows.getChildAt(0).findViewById(R.id.viewPaymentServiceCheckbox));
        View prefix = payment.findViewById(R.id.pecPrivilegesView).findViewById(R.id.prefix);
        View phone = payment.findViewById(R.id.pecPrivilegesView).findViewById(R.id.phone);
        assertEquals(JobTestSupport.topInWindow(prefix) + prefix.getBaseline(), JobTestSupport.topInWindow(phone) + phone.getBaseline());
        TextView go = payment.findViewById(R.id.fragment_online_payment_services_continue_button);
        assertEquals(Color.WHITE, go.getCurrentTextColor());
        int behind = JobTestSupport.drawn(go).getPixel(2, go.getHeight() / 2);
        assertTrue(Color.alpha(behind) == 255 && JobTestSupport.contrast(Color.WHITE, behind) >= 3);
        payment.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.continue_button) != null);
        JobTestSupport.assertWorded(payment.getWindow().getDecorView(), R.id.menu_toolbar_title,
                R.id.fragment_online_payment_person_fio, R.id.fragment_online_payment_person_pay_tv,
                R.id.fragment_online_payment_person_save_payment_way_cb);
        assertEquals(Color.WHITE, ((TextView) payment.findViewById(R.id.menu_toolbar_title)).getCurrentTextColor());
        // The payer form's bar holds its arrow and title in one row; its fields keep off the screen's edge.
        JobTestSupport.assertBeside(payment.findViewById(R.id.counter_agent_container).findViewById(R.id.back_button), payment.findViewById(R.id.menu_toolbar_title));
        for (int field : new int[] {R.id.surname, R.id.fragment_online_payment_person_fio, R.id.phone_region_code,
                R.id.fragment_online_peyment_person_phone_mail, R.id.fragment_online_payment_person_save_payment_way_cb}) {
            assertTrue(JobTestSupport.leftInWindow(payment.findViewById(field)) > 0);
        }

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
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.continue_button).isEnabled());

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
        JobTestSupport.waitUntil(() -> {
            Intent next = shadowOf(payment).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        shadowOf(payment).getNextStartedActivity();
        QualalioServer.payCargo(cargoIndex);
        controller.pause().resume();
        JobTestSupport.waitUntil(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertEquals(0.0, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getDebt().getPrice(), 0.001);

        // The next cargo's payment offers the saved card above a new one; the client deletes it.
        String next = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OnlinePaymentSearchActivity again = openServices(context, next);
        again.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();
        JobTestSupport.waitUntil(() -> again.findViewById(R.id.continue_button) != null);
        ((EditText) again.findViewById(R.id.surname)).setText("Иванов");
        ((EditText) again.findViewById(R.id.name)).setText("Иван");
        ((EditText) again.findViewById(R.id.fragment_online_peyment_person_phone_mail)).setText("9165554433");
        JobTestSupport.waitUntil(() -> again.findViewById(R.id.continue_button).isEnabled());
        again.findViewById(R.id.continue_button).performClick();
        JobTestSupport.waitUntil(() -> savedCards(again) != null && savedCards(again).getChildCount() == 2);
        RecyclerView cards = savedCards(again);
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.delete).getVisibility());
        cards.getChildAt(0).findViewById(R.id.delete).performClick();
        JobTestSupport.waitUntil(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(0, JobTestSupport.rpc("YAKASSAPaymentMethod.List", new ObjectMapper().createObjectNode(), token).get("list").size());
    }

    @Test
    public void bonusesPayPartOfTheServicesOnlyWithTheSmsCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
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
        JobTestSupport.waitUntil(() -> privileges.findViewById(R.id.pecov_input).isShown());
        ((EditText) privileges.findViewById(R.id.pecov_input)).setText("1");
        payment.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();

        // The withdrawal is confirmed by the SMS code: a wrong one is refused, the right one goes on to the payer.
        OnlinePaymentServicesFragment services = (OnlinePaymentServicesFragment)
                payment.getSupportFragmentManager().findFragmentById(R.id.counter_agent_container);
        JobTestSupport.waitUntil(() -> codeDialog(services) != null && codeDialog(services).getView() != null);
        View codeView = codeDialog(services).getView();
        String code = QualalioServer.lastCode(JobTestSupport.PHONE);
        typeCode(codeView, code.equals("0000") ? "1111" : "0000");
        JobTestSupport.waitUntil(() -> context.getString(R.string.req_code_incorrect_code).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, payment.findViewById(R.id.continue_button));
        for (int i = 0; i < 4; i++) codeView.findViewById(R.id.delete).performClick();
        typeCode(codeView, code);
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.continue_button) != null);
        assertEquals(balance - 1, JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble(), 0.001);
    }

    @Test
    public void bonusesNeedALoyaltyPhoneAndASelectedServiceAndMayBeSkipped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OnlinePaymentSearchActivity payment = openServices(context, cargoIndex);
        View next = payment.findViewById(R.id.fragment_online_payment_services_continue_button);
        View privileges = payment.findViewById(R.id.pecPrivilegesView);
        EditText phone = privileges.findViewById(R.id.phone);
        // The bonus block names itself, its hint and the phone it asks for.
        assertEquals(context.getString(R.string.program_loyalty_title), JobTestSupport.text(privileges, R.id.privileges_title));
        assertEquals(context.getString(R.string.program_loyalty_how_get), JobTestSupport.text(privileges, R.id.privileges_hint));
        assertEquals(context.getString(R.string.phone), String.valueOf(phone.getHint()));

        // A phone outside the loyalty program: the screen says so and offers no bonuses.
        phone.setText("9165554433");
        JobTestSupport.waitUntil(() -> privileges.findViewById(R.id.phone_non_loyalty).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.pecov_privileges_register_dialog_info_message), JobTestSupport.text(privileges, R.id.phone_non_loyalty));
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
        JobTestSupport.waitUntil(() -> !next.isEnabled());
        press(unchecked.get(0));
        JobTestSupport.waitUntil(next::isEnabled);

        // The client joins the program; the phone entered again offers its bonuses.
        ObjectMapper json = new ObjectMapper();
        JobTestSupport.rpc("MNZRegistration.Create", json.createObjectNode().put("phone", JobTestSupport.PHONE), token);
        JobTestSupport.rpc("MNZClient.Create", json.createObjectNode().put("phone", JobTestSupport.PHONE)
                .put("verifyCode", QualalioServer.lastCode(JobTestSupport.PHONE)).put("email", "ivanov@example.org"), token);
        double balance = JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble();
        phone.setText("");
        phone.setText("9165554433");
        JobTestSupport.waitUntil(() -> privileges.findViewById(R.id.pecov_input).isShown());
        assertEquals(View.GONE, privileges.findViewById(R.id.phone_non_loyalty).getVisibility());
        assertEquals(context.getString(R.string.pecov_pay_by_points), JobTestSupport.text(privileges, R.id.pecov_input_hint));
        assertEquals(context.getString(R.string.pecov_points_amount), String.valueOf(((EditText) privileges.findViewById(R.id.pecov_input)).getHint()));
        ((EditText) privileges.findViewById(R.id.pecov_input)).setText("1");
        next.performClick();

        // The client skips the SMS code and confirms: payment goes on to the payer without bonuses.
        OnlinePaymentServicesFragment fragment = (OnlinePaymentServicesFragment)
                payment.getSupportFragmentManager().findFragmentById(R.id.counter_agent_container);
        JobTestSupport.waitUntil(() -> codeDialog(fragment) != null && codeDialog(fragment).getView() != null);
        codeDialog(fragment).getView().findViewById(R.id.skip_button).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.skip_button).performClick();
        JobTestSupport.waitUntil(() -> payment.findViewById(R.id.continue_button) != null);
        assertEquals(balance, JobTestSupport.rpc("MNZInfoByPhone.Get", json.createObjectNode(), token).get("data").get("balance").asDouble(), 0.001);
    }

    /** The bonus phone's country picker, open when the screen turns, shows one list, and the country picked there is taken. */
    @Test
    public void phoneCodePickerOpenWhenTheScreenTurnsKeepsOneList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String cargoIndex = JobTestSupport.createCargo(JobTestSupport.signIn(), JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OnlinePaymentSearchActivity.startActivityForResult(host, cargoIndex, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getGuid());
        ActivityController<OnlinePaymentSearchActivity> controller =
                Robolectric.buildActivity(OnlinePaymentSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        JobTestSupport.waitUntil(() -> controller.get().findViewById(R.id.prefix) != null && controller.get().findViewById(R.id.prefix).isShown());
        controller.get().findViewById(R.id.prefix).performClick();
        JobTestSupport.idle();
        controller.recreate();

        OnlinePaymentSearchActivity payment = controller.get();
        Fragment services = payment.getSupportFragmentManager().findFragmentById(R.id.counter_agent_container);
        DialogChoosePhoneCode picker = (DialogChoosePhoneCode) services.getChildFragmentManager().getFragments().get(0);
        JobTestSupport.waitUntil(() -> picker.getView() != null && JobTestSupport.viewWithText(picker.getView(), "Беларусь") != null);
        assertEquals(1, picker.getChildFragmentManager().getFragments().size());
        ((View) JobTestSupport.viewWithText(picker.getView(), "Беларусь").getParent()).performClick();
        JobTestSupport.idle();
        assertEquals("+375", ((TextView) payment.findViewById(R.id.prefix)).getText().toString());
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
        JobTestSupport.waitUntil(() -> savedCards(payment) != null && savedCards(payment).getChildCount() > 0);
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
