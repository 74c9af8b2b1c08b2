package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 6: the price calculator opened on the base of an earlier cargo ("create on base") goes
 * through its four steps and creates the order (Order.Create); the cargo step asks for the cargo's
 * name before going on.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorOrderJobTest {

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

    /** The calculator as the cargo menu's "create on base" starts it. */
    private static PriceCalculationActivity openOnBase(PriceCalculatorData data) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PriceCalculationActivity.startActivityForResult(host, data);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PriceCalculationActivity calculator = Robolectric.buildActivity(PriceCalculationActivity.class, intent).setup().get();
        OrderJobsSupport.waitFor(() -> calculator.getSelectedFragment() instanceof FragmentCalculatorCargos);
        return calculator;
    }

    private static PriceCalculatorData base(Context context) throws Exception {
        String index = OrderJobsSupport.createCargo(OrderJobsSupport.signIn(context));
        OrderJobsSupport.startProgram();
        PriceCalculatorData data = PriceCalculatorDataCreator.createFromOCRData(context, OrderJobsSupport.loadOcr(context, index));
        data.setSelectedPostition(PriceCalculationActivity.STEP_CARGOS);
        return data;
    }

    private static void next(PriceCalculationActivity calculator, int buttonId, Class<?> nextStep) {
        OrderJobsSupport.waitFor(() -> calculator.findViewById(buttonId) != null && calculator.findViewById(buttonId).isEnabled());
        calculator.findViewById(buttonId).performClick();
        OrderJobsSupport.waitFor(() -> nextStep.isInstance(calculator.getSelectedFragment()));
    }

    @Test
    public void orderIsCreatedOnTheBaseOfACargo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PriceCalculationActivity calculator = openOnBase(base(context));

        next(calculator, R.id.fragment_calculator_cargos_continue_btn, FragmentCalculatorSenderInfo.class);
        next(calculator, R.id.continue_button, FragmentCalculatorPaymentInfo.class);
        next(calculator, R.id.action, FragmentCalculatorFullInfo.class);
        OrderJobsSupport.waitFor(() -> calculator.getSelectedFragment().getView() != null);
        View create = calculator.getSelectedFragment().requireView().findViewById(R.id.action);
        create.performClick();

        OrderJobsSupport.waitFor(calculator::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(calculator).getResultCode());
        String code = shadowOf(calculator).getResultIntent().getStringExtra(PriceCalculationActivity.CODE);
        assertNotNull(code);
        assertEquals("Книги", OrderJobsSupport.loadOcr(context, code).getCargo().getName());
    }

    @Test
    public void cargoStepWantsTheCargoName() throws Exception {
        PriceCalculatorData data = base(RuntimeEnvironment.getApplication());
        data.setCargoName(null);
        PriceCalculationActivity calculator = openOnBase(data);
        OrderJobsSupport.waitFor(() -> calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).isEnabled());
        calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).performClick();
        OrderJobsSupport.waitFor(() -> calculator.findViewById(R.id.nomination_view).getVisibility() == View.VISIBLE);
        assertTrue(calculator.getSelectedFragment() instanceof FragmentCalculatorCargos);
    }
}
