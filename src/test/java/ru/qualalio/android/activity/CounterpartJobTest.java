package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 8: the calculator's counterparties: a person entered by hand as the sender (the form refuses
 * empty fields), and the receiver chosen as the payer of every service.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterpartJobTest {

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
    }

    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void personIsEnteredAsSender() {
        // The intent as the calculator's sender step builds it for a new person.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterAgentActivity.class)
                .setAction(CounterAgentActivity.ACTION_INDIVIDUAL)
                .putExtra(CounterAgentActivity.IS_EDITABLE, false)
                .putExtra(CounterAgentActivity.PRICE_CALCULATION_DATA, new PriceCalculatorData())
                .putExtra(CounterAgentActivity.CHOOSE_TYPE, CounterAgentActivity.ChooseType.SENDER);
        CounterAgentActivity screen = Robolectric.buildActivity(CounterAgentActivity.class, intent).setup().get();
        OrderJobsSupport.waitFor(() -> screen.findViewById(R.id.continue_button) != null);

        screen.findViewById(R.id.continue_button).performClick();
        assertEquals(screen.getString(R.string.counterpart_countinue_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        enter(screen, R.id.counter_agent_surname, "Сидоров");
        enter(screen, R.id.counter_agent_name, "Степан");
        enter(screen, R.id.phone_main, "9161112233");
        enter(screen, R.id.documentSeries, "4510");
        enter(screen, R.id.documentNumber, "123456");
        screen.findViewById(R.id.continue_button).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        PriceCalculatorData data = shadowOf(screen).getResultIntent().getParcelableExtra(CounterAgentActivity.PRICE_CALCULATION_DATA);
        assertEquals("СИДОРОВ СТЕПАН ", data.getSenderIndividualName().toUpperCase());
        assertEquals("4510", data.getSenderIndividualDocumentSeries());
    }

    @Test
    public void receiverPaysForEveryService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String index = OrderJobsSupport.createCargo(OrderJobsSupport.signIn(context));
        PriceCalculatorData data = PriceCalculatorDataCreator.createFromOCRData(context, OrderJobsSupport.loadOcr(context, index));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChoosePayerActivity.startActivityForResult(host, data);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ChoosePayerActivity screen = Robolectric.buildActivity(ChoosePayerActivity.class, intent).setup().get();
        screen.findViewById(R.id.chooseReceiverAsSinglePayer).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(CounterpartyType.RECIPIENT, result.getSerializableExtra(ChoosePayerActivity.PAYER_TYPE));
        PriceCalculatorData chosen = result.getParcelableExtra(ChoosePayerActivity.PRICE_CALCULATION_MODEL);
        assertFalse(chosen.getOcrServiceList().isEmpty());
        for (OCRService service : chosen.getOcrServiceList()) {
            assertEquals(CounterpartyType.RECIPIENT, service.getPayerType());
        }
    }
}
