package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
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

/**
 * Job 6: the price calculator opened on the base of an earlier cargo ("create on base") goes
 * through its four steps and creates the order (Order.Create); the cargo step asks for the cargo's
 * name before going on, and its cargo editor refuses a place without weight and a cargo the
 * server's transportation tariff refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorOrderJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    /** The calculator as the cargo menu's "create on base" starts it. */
    private static PriceCalculationActivity openOnBase(PriceCalculatorData data) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PriceCalculationActivity.startActivityForResult(host, data);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PriceCalculationActivity calculator = Robolectric.buildActivity(PriceCalculationActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment() instanceof FragmentCalculatorCargos);
        return calculator;
    }

    private static PriceCalculatorData base(Context context) throws Exception {
        String index = JobTestSupport.createOrder(JobTestSupport.nameProfile(JobTestSupport.signIn()));
        JobTestSupport.startProgram();
        PriceCalculatorData data = PriceCalculatorDataCreator.createFromOCRData(context, JobTestSupport.loadOcr(context, index));
        data.setSelectedPostition(PriceCalculationActivity.STEP_CARGOS);
        return data;
    }

    private static void next(PriceCalculationActivity calculator, int buttonId, Class<?> nextStep) {
        JobTestSupport.waitUntil(() -> calculator.findViewById(buttonId) != null && calculator.findViewById(buttonId).isEnabled());
        calculator.findViewById(buttonId).performClick();
        JobTestSupport.waitUntil(() -> nextStep.isInstance(calculator.getSelectedFragment()));
    }

    @Test
    public void orderIsCreatedOnTheBaseOfACargo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PriceCalculationActivity calculator = openOnBase(base(context));
        // The step's labels read, and its options scroll with the cargo and route above them.
        View cargos = calculator.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(cargos, R.id.cargoTitle, R.id.directions_type_label, R.id.transport_type_label,
                R.id.optional_services_title, R.id.fragment_calculator_cargos_continue_btn);
        assertInside(cargos.findViewById(R.id.content_container), cargos.findViewById(R.id.listOptions));
        assertEquals(View.GONE, cargos.findViewById(R.id.shadow_view).getVisibility());
        // The calculator's bar (the delivery term, the sum and the step) is drawn at the top, above
        // the step's "continue", and names what it shows.
        View top = calculator.getContainerTop();
        assertEquals(context.getString(R.string.cargo_check_date), JobTestSupport.text(top, R.id.probable_date_hint_text_view));
        assertEquals(context.getString(R.string.final_price), JobTestSupport.text(top, R.id.final_price_hint_text_view));
        JobTestSupport.waitUntil(() -> calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).isShown());
        assertTrue(JobTestSupport.bottomInWindow(top.findViewById(R.id.check_view)) <= JobTestSupport.topInWindow(calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn)));
        // The cargo step's edit buttons show their icons.
        View cargoStep = calculator.getSelectedFragment().requireView();
        RecyclerView cargoList = cargoStep.findViewById(R.id.list);
        RecyclerView directions = cargoStep.findViewById(R.id.directions_list);
        JobTestSupport.waitUntil(() -> cargoList.getChildCount() > 0 && directions.getChildCount() > 0);
        JobTestSupport.assertPictured(cargoList.getChildAt(0).findViewById(R.id.action));
        JobTestSupport.assertPictured(directions.getChildAt(0).findViewById(R.id.editDestination));
        JobTestSupport.assertPictured(cargoStep.findViewById(R.id.edit_nomination_button));

        next(calculator, R.id.fragment_calculator_cargos_continue_btn, FragmentCalculatorSenderInfo.class);
        // The counterparts step starts below the bar; its cards are titled, their empty fields ask
        // for a counterpart, and the power-of-attorney line, labelled, follows the cards.
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null
                && calculator.getSelectedFragment().getView().findViewById(R.id.sender_title).isShown());
        View senderStep = calculator.getSelectedFragment().requireView();
        assertEquals(context.getString(R.string.sender), JobTestSupport.text(senderStep, R.id.sender_title));
        assertEquals(context.getString(R.string.receiver), JobTestSupport.text(senderStep, R.id.receiver_title));
        assertTrue(JobTestSupport.bottomInWindow(top.findViewById(R.id.check_view)) <= JobTestSupport.topInWindow(senderStep.findViewById(R.id.sender_title)));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.sender_icon));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.receiver_icon));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.sender_edit_icon));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.receiver_edit_icon));
        assertEquals(context.getString(R.string.choose_sender), String.valueOf(((EditText) senderStep.findViewById(R.id.sender_edittext)).getHint()));
        assertEquals(context.getString(R.string.choose_receiver), String.valueOf(((EditText) senderStep.findViewById(R.id.receiver_edittext)).getHint()));
        View proxy = senderStep.findViewById(R.id.proxy);
        assertEquals(context.getString(R.string.sender_authority_needed), JobTestSupport.text(proxy, R.id.checkBoxCompat));
        assertTrue(JobTestSupport.bottomInWindow(senderStep.findViewById(R.id.cardview_receiver)) <= JobTestSupport.topInWindow(proxy));

        next(calculator, R.id.continue_button, FragmentCalculatorPaymentInfo.class);
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null);
        View payment = calculator.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(payment, R.id.payerLabel, R.id.authorLabel, R.id.action);
        JobTestSupport.assertApart(calculator.getContainerTop().findViewById(R.id.check_view), payment.findViewById(R.id.payerLabel));
        assertInside(payment.findViewById(R.id.contentContainer), payment.findViewById(R.id.payerContainer));
        // The payer block's field asks for a payer.
        View payer = calculator.getSelectedFragment().requireView().findViewById(R.id.payerContainer);
        assertEquals(context.getString(R.string.choose_payer), String.valueOf(((EditText) payer.findViewById(R.id.sender_edittext)).getHint()));
        next(calculator, R.id.action, FragmentCalculatorFullInfo.class);
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null);
        View create = calculator.getSelectedFragment().requireView().findViewById(R.id.action);
        create.performClick();

        JobTestSupport.waitUntil(calculator::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(calculator).getResultCode());
        String code = shadowOf(calculator).getResultIntent().getStringExtra(PriceCalculationActivity.CODE);
        assertNotNull(code);
        assertEquals("Книги", JobTestSupport.loadOcr(context, code).getCargo().getName());
    }

    /** The view is laid out within the container (scrolls with it). */
    private static void assertInside(View container, View view) {
        ViewParent parent = view.getParent();
        while (parent != null && parent != container) {
            parent = parent.getParent();
        }
        assertSame(container, parent);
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
        JobTestSupport.waitUntil(() -> calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).isEnabled());
        calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).performClick();
        JobTestSupport.waitUntil(() -> calculator.findViewById(R.id.nomination_view).getVisibility() == View.VISIBLE);
        assertTrue(calculator.getSelectedFragment() instanceof FragmentCalculatorCargos);
        // The name sheet's close, field and button lie one under another.
        View sheet = calculator.findViewById(R.id.nomination_view);
        // Let a frame pass so the sheet lays out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobTestSupport.assertWorded(sheet, R.id.close_text_view, R.id.nominationEditText, R.id.nomination_action);
        JobTestSupport.assertApart(sheet.findViewById(R.id.close_text_view), sheet.findViewById(R.id.nominationTIL));
        JobTestSupport.assertApart(sheet.findViewById(R.id.nominationTIL), sheet.findViewById(R.id.nomination_action));

        // The cargo place in the step's list opens the cargo editor.
        RecyclerView list = calculator.getSelectedFragment().requireView().findViewById(R.id.list);
        JobTestSupport.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.clickableView).performClick();
        Intent edit = shadowOf(calculator).getNextStartedActivity();
        assertEquals(EditCargoActivity.class.getName(), edit.getComponent().getClassName());
        EditCargoActivity editor = Robolectric.buildActivity(EditCargoActivity.class, edit).setup().get();
        JobTestSupport.waitUntil(() -> editor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentEditCargos && f.getView() != null));
        JobTestSupport.assertWorded(editor.getWindow().getDecorView(), R.id.toolbar_back_button, R.id.toolbar_title);

        // A place without weight is refused by the form.
        submitCargo(editor, "1", "0.5", "", "1");
        JobTestSupport.waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.empty_cargo_param)));
        assertFalse(editor.isFinishing());

        // A cargo longer than the tariff carries: Transportation.Calculate refuses it (-33115) and
        // the editor shows the server's message and stays open.
        submitCargo(editor, "13", "1", "10", "1");
        JobTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Превышены допустимые габариты груза", shadowOf(refused).getMessage().toString());
        assertFalse(editor.isFinishing());
    }
}
