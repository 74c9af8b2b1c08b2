package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;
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
 * name before going on, and its cargo editor refuses a place without weight and a cargo the
 * server's transportation tariff refuses.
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
        // The calculator's bar (the delivery term, the sum and the step) is drawn at the top, above
        // the step's "continue", and names what it shows.
        View top = calculator.getContainerTop();
        assertEquals(context.getString(R.string.cargo_check_date), text(top, R.id.probable_date_hint_text_view));
        assertEquals(context.getString(R.string.final_price), text(top, R.id.final_price_hint_text_view));
        OrderJobsSupport.waitFor(() -> calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).isShown());
        assertTrue(bottom(top.findViewById(R.id.check_view)) <= top(calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn)));
        // The cargo step's edit buttons show their icons.
        View cargoStep = calculator.getSelectedFragment().requireView();
        RecyclerView cargoList = cargoStep.findViewById(R.id.list);
        RecyclerView directions = cargoStep.findViewById(R.id.directions_list);
        OrderJobsSupport.waitFor(() -> cargoList.getChildCount() > 0 && directions.getChildCount() > 0);
        assertPictured(cargoList.getChildAt(0).findViewById(R.id.action));
        assertPictured(directions.getChildAt(0).findViewById(R.id.editDestination));
        assertPictured(cargoStep.findViewById(R.id.edit_nomination_button));

        next(calculator, R.id.fragment_calculator_cargos_continue_btn, FragmentCalculatorSenderInfo.class);
        // The counterparts step starts below the bar; its cards are titled, their empty fields ask
        // for a counterpart, and the power-of-attorney line, labelled, follows the cards.
        OrderJobsSupport.waitFor(() -> calculator.getSelectedFragment().getView() != null
                && calculator.getSelectedFragment().getView().findViewById(R.id.sender_title).isShown());
        View senderStep = calculator.getSelectedFragment().requireView();
        assertEquals(context.getString(R.string.sender), text(senderStep, R.id.sender_title));
        assertEquals(context.getString(R.string.receiver), text(senderStep, R.id.receiver_title));
        assertTrue(bottom(top.findViewById(R.id.check_view)) <= top(senderStep.findViewById(R.id.sender_title)));
        assertPictured(senderStep.findViewById(R.id.sender_icon));
        assertPictured(senderStep.findViewById(R.id.receiver_icon));
        assertPictured(senderStep.findViewById(R.id.sender_edit_icon));
        assertPictured(senderStep.findViewById(R.id.receiver_edit_icon));
        assertEquals(context.getString(R.string.choose_sender), String.valueOf(((EditText) senderStep.findViewById(R.id.sender_edittext)).getHint()));
        assertEquals(context.getString(R.string.choose_receiver), String.valueOf(((EditText) senderStep.findViewById(R.id.receiver_edittext)).getHint()));
        View proxy = senderStep.findViewById(R.id.proxy);
        assertEquals(context.getString(R.string.sender_authority_needed), text(proxy, R.id.checkBoxCompat));
        assertTrue(bottom(senderStep.findViewById(R.id.cardview_receiver)) <= top(proxy));

        next(calculator, R.id.continue_button, FragmentCalculatorPaymentInfo.class);
        // The payer block's field asks for a payer.
        OrderJobsSupport.waitFor(() -> calculator.getSelectedFragment().getView() != null);
        View payer = calculator.getSelectedFragment().requireView().findViewById(R.id.payerContainer);
        assertEquals(context.getString(R.string.choose_payer), String.valueOf(((EditText) payer.findViewById(R.id.sender_edittext)).getHint()));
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

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view's top edge in its window. */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    /** The image is shown and has a picture. */
    private static void assertPictured(ImageView image) {
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
    }

    /** The cargo editor's form (no dimensions) with the given values, sent with the toolbar's next button. */
    private static void submitCargo(EditCargoActivity editor, String length, String volume, String weight, String count) {
        View form = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentEditCargos) form = f.requireView();
        }
        assertNotNull(form);
        ((EditText) form.findViewById(R.id.length)).setText(length);
        ((EditText) form.findViewById(R.id.volume)).setText(volume);
        ((EditText) form.findViewById(R.id.weight)).setText(weight);
        ((EditText) form.findViewById(R.id.count)).setText(count);
        editor.findViewById(R.id.toolbar_next_button).performClick();
    }

    @Test
    public void cargoStepRefusesAnEmptyNameAWeightlessPlaceAndARefusedCargo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PriceCalculatorData data = base(context);
        data.setCargoName(null);
        PriceCalculationActivity calculator = openOnBase(data);
        OrderJobsSupport.waitFor(() -> calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).isEnabled());
        calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).performClick();
        OrderJobsSupport.waitFor(() -> calculator.findViewById(R.id.nomination_view).getVisibility() == View.VISIBLE);
        assertTrue(calculator.getSelectedFragment() instanceof FragmentCalculatorCargos);

        // The cargo place in the step's list opens the cargo editor.
        RecyclerView list = calculator.getSelectedFragment().requireView().findViewById(R.id.list);
        OrderJobsSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.clickableView).performClick();
        Intent edit = shadowOf(calculator).getNextStartedActivity();
        assertEquals(EditCargoActivity.class.getName(), edit.getComponent().getClassName());
        EditCargoActivity editor = Robolectric.buildActivity(EditCargoActivity.class, edit).setup().get();
        OrderJobsSupport.waitFor(() -> editor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentEditCargos && f.getView() != null));

        // A place without weight is refused by the form.
        submitCargo(editor, "1", "0.5", "", "1");
        OrderJobsSupport.waitFor(() -> ShadowToast.showedToast(context.getString(R.string.empty_cargo_param)));
        assertFalse(editor.isFinishing());

        // A cargo longer than the tariff carries: Transportation.Calculate refuses it (-33115) and
        // the editor shows the server's message and stays open.
        submitCargo(editor, "13", "1", "10", "1");
        OrderJobsSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Превышены допустимые габариты груза", shadowOf(refused).getMessage().toString());
        assertFalse(editor.isFinishing());
    }
}
