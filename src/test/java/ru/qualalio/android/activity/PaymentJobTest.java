package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity;
import ru.qualalio.android.R;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 13: from the cargo menu's intent the client pays the cargo's services: the unpaid services,
 * the payer (whose name the form requires), the payment SDK's card screen. The SDK stand-in answers
 * "not paid" and nothing is paid; once it pays, the payment is created and, confirmed by the
 * provider, the screen returns it.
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
        PaymentRepositoryImpl.setPaid(false);
    }

    @After
    public void tearDown() {
        PaymentRepositoryImpl.setPaid(false);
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
        String token = JobTestSupport.signIn(context);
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
        payment.findViewById(R.id.fragment_online_payment_services_continue_button).performClick();
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.continue_button) != null);

        // The payer's name is required: the button stays off until first and last name are given.
        EditText surname = payment.findViewById(R.id.surname);
        EditText name = payment.findViewById(R.id.name);
        surname.setText("");
        name.setText("");
        assertFalse(payment.findViewById(R.id.continue_button).isEnabled());
        surname.setText("Иванов");
        name.setText("Иван");
        ((EditText) payment.findViewById(R.id.fragment_online_peyment_person_phone_mail)).setText("9165554433");
        JobTestSupport.waitFor(() -> payment.findViewById(R.id.continue_button).isEnabled());

        // The payment service answers "not paid": the screen says so and stays open.
        payment.findViewById(R.id.continue_button).performClick();
        payOnCheckout(payment);
        assertEquals(context.getString(R.string.payment_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());

        // Paid: the payment is created, the provider confirms it, and the screen returns it.
        PaymentRepositoryImpl.setPaid(true);
        payment.findViewById(R.id.continue_button).performClick();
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
    }
}
