package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.view.CustomSpinner;

/**
 * The calculator's counterparties: a person entered by hand as the sender (the form refuses
 * empty fields), the receiver chosen as the payer of every service, a third person (a person or a
 * company) created as the payer, and the payer chosen service by service.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterpartJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The calculator's data for a cargo the signed-in client sent, as the payer screens get it. */
    private static PriceCalculatorData orderedCargo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String index = JobTestSupport.createOrder(JobTestSupport.nameProfile(JobTestSupport.signIn()));
        return PriceCalculatorDataCreator.createFromOCRData(context, JobTestSupport.loadOcr(context, index));
    }

    /** The choose-payer screen as the calculator opens it. */
    private static ChoosePayerActivity choosePayer(PriceCalculatorData data) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChoosePayerActivity.startActivityForResult(host, data);
        return Robolectric.buildActivity(ChoosePayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Opens the new-third-person form of this type from the choose-payer screen, with its own starter. */
    private static CreateThirdPersonActivity createThirdPerson(ChoosePayerActivity chooser, PriceCalculatorData data, int type) {
        CreateThirdPersonActivity.startActivityForResult(chooser, data, type);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        CreateThirdPersonActivity screen = Robolectric.buildActivity(CreateThirdPersonActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> screen.findViewById(R.id.continue_button) != null);
        return screen;
    }

    /** Lets the form's checks of the entered text arrive on the main thread. */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps continue once the form's checks have run. */
    private static void proceed(Activity screen) {
        settle();
        ShadowToast.reset();
        screen.findViewById(R.id.continue_button).performClick();
    }

    /** The payers the services name, each once. */
    private static String payers(List<OCRService> services) {
        java.util.Set<CounterpartyType> payers = new java.util.TreeSet<>();
        for (OCRService service : services) payers.add(service.getPayerType());
        return payers.toString();
    }

    /** Picks a payer in a service's spinner; the spinner reports it once laid out, as on a device. */
    private static void pick(RecyclerView list, CustomSpinner spinner, int position) {
        spinner.setSelection(position);
        JobTestSupport.layOut(list);
        settle();
    }

    @Test
    public void personIsEnteredAsSender() {
        // The sender list as the step opens it for a signed-out client (no saved counterparts):
        // its new-sender card keeps the screen's side room.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CounterAgentActivity.class)
                .putExtra(CounterAgentActivity.CHOOSE_TYPE, CounterAgentActivity.ChooseType.SENDER);
        CounterAgentActivity senders = Robolectric.buildActivity(CounterAgentActivity.class, list).setup().get();
        View icon = senders.findViewById(R.id.icon_new_counter_agent);
        assertTrue(JobTestSupport.leftInWindow(icon) > 0);
        // The card names it, beside its icon; the bar is one row, its hint readable on the bar's blue.
        JobTestSupport.assertBeside(icon, JobTestSupport.viewWithText(senders.getWindow().getDecorView(), "Новый отправитель"));
        View fragment = senders.findViewById(R.id.counter_agent_container);
        EditText search = fragment.findViewById(R.id.search_view);
        JobTestSupport.assertBeside(fragment.findViewById(R.id.back_button), search);
        int bar = JobTestSupport.drawn(senders.getWindow().getDecorView()).getPixel(1, JobTestSupport.topInWindow(search) + search.getHeight() / 2);
        // (the hint's colour as drawn: laid over the bar, its alpha counted)
        assertTrue(JobTestSupport.contrast(ColorUtils.compositeColors(search.getCurrentHintTextColor(), bar), bar) >= 3);

        // The intent as the calculator's sender step builds it for a new person.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterAgentActivity.class)
                .setAction(CounterAgentActivity.ACTION_INDIVIDUAL)
                .putExtra(CounterAgentActivity.IS_EDITABLE, false)
                .putExtra(CounterAgentActivity.PRICE_CALCULATION_DATA, new PriceCalculatorData())
                .putExtra(CounterAgentActivity.CHOOSE_TYPE, CounterAgentActivity.ChooseType.SENDER);
        CounterAgentActivity screen = Robolectric.buildActivity(CounterAgentActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> screen.findViewById(R.id.continue_button) != null);
        JobTestSupport.assertWorded(screen.getWindow().getDecorView(), R.id.back_button, R.id.phone_region_code,
                R.id.document_type, R.id.hintDateEditText);
        // The form's back arrow and title lie below the status bar's band.
        assertTrue(JobTestSupport.topInWindow(screen.findViewById(R.id.back_button)) >= ru.qualalio.android.helper.StausBarHelper.getStatusBarHeight(screen));
        // The title reads in white beside the arrow, on the bar's line.
        View back = screen.findViewById(R.id.back_button);
        TextView title = screen.findViewById(R.id.toolbar_title_text_view);
        JobTestSupport.assertApart(back, title);
        assertTrue(JobTestSupport.topInWindow(title) < JobTestSupport.bottomInWindow(back));
        assertEquals(Color.WHITE, title.getCurrentTextColor());

        // A driving licence shows the date's mask, under the date.
        CustomSpinner type = screen.findViewById(R.id.document_type);
        type.setSelection(1);
        settle();
        JobTestSupport.assertUnder(screen.findViewById(R.id.hintDateEditText), screen.findViewById(R.id.date));
        type.setSelection(0);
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
        ChoosePayerActivity screen = choosePayer(orderedCargo());
        // The screen's own back button and title read below the status bar's band.
        View page = screen.getWindow().getDecorView();
        JobTestSupport.assertWorded(page, R.id.toolbar_back_button, R.id.textView2, R.id.thirdPayerName);
        JobTestSupport.assertApart(page.findViewById(R.id.statusBarBg), page.findViewById(R.id.toolbar_back_button));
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

    @Test
    public void thirdPersonIsCreatedAsPersonOrCompany() throws Exception {
        PriceCalculatorData data = orderedCargo();
        ChoosePayerActivity chooser = choosePayer(data);

        // A person: the form refuses to go on while its fields are empty.
        CreateThirdPersonActivity person = createThirdPerson(chooser, data, 1);
        JobTestSupport.assertWorded(person.getWindow().getDecorView(), R.id.phone_region_code, R.id.phone_main,
                R.id.surname, R.id.name, R.id.middle_name, R.id.email, R.id.document_type, R.id.documentSeries,
                R.id.documentNumber, R.id.hintDateEditText, R.id.date);
        JobTestSupport.assertApart(person.findViewById(R.id.toolbarContainer), person.findViewById(R.id.phone_region_code));
        assertTrue(JobTestSupport.leftInWindow(person.findViewById(R.id.surname)) > 0);
        proceed(person);
        assertEquals(person.getString(R.string.full_vales), ShadowToast.getTextOfLatestToast());
        assertFalse(person.isFinishing());
        enterPerson(person);
        JobTestSupport.assertUnder(person.findViewById(R.id.hintDateEditText), person.findViewById(R.id.date));
        proceed(person);
        assertTrue(person.isFinishing());
        PriceCalculatorData personData = shadowOf(person).getResultIntent().getParcelableExtra(ChoosePayerActivity.PRICE_CALCULATION_MODEL);
        assertTrue(personData.isThirdPayerIndividual());
        assertEquals("Кузнецов Олег", personData.getThirdPayerIndividualName());
        assertEquals("654321", personData.getThirdPayerIndividualDocumentNumber());

        // A company: an INN that fails its check digit keeps the form open.
        CreateThirdPersonActivity company = createThirdPerson(chooser, data, 2);
        JobTestSupport.assertWorded(company.getWindow().getDecorView(), R.id.inn, R.id.opfSpinner, R.id.organizationName,
                R.id.kpp, R.id.surname, R.id.name, R.id.middle_name, R.id.phone_region_code, R.id.phone_main,
                R.id.phone_additional, R.id.email);
        JobTestSupport.assertApart(company.findViewById(R.id.toolbarContainer), company.findViewById(R.id.inn));
        assertTrue(JobTestSupport.leftInWindow(company.findViewById(R.id.inn)) > 0);
        enter(company, R.id.inn, "7707083894");
        enter(company, R.id.organizationName, "Ромашка");
        enter(company, R.id.surname, "Петрова");
        enter(company, R.id.name, "Анна");
        enter(company, R.id.phone_main, "9163334455");
        proceed(company);
        assertEquals(company.getString(R.string.full_vales), ShadowToast.getTextOfLatestToast());
        assertFalse(company.isFinishing());
        enter(company, R.id.inn, "7707083893");
        proceed(company);
        assertTrue(company.isFinishing());
        Intent result = shadowOf(company).getResultIntent();
        PriceCalculatorData companyData = result.getParcelableExtra(ChoosePayerActivity.PRICE_CALCULATION_MODEL);
        assertFalse(companyData.isThirdPayerIndividual());
        assertEquals("7707083893", companyData.getThirdPayerEntityInn());
        assertEquals("Петрова Анна", companyData.getThirdPayerEntityContactPerson());

        // The choose-payer screen takes the new third person as the payer.
        shadowOf(chooser).receiveResult(company.getIntent(), Activity.RESULT_OK, result);
        assertTrue(chooser.isFinishing());
        assertEquals(CounterpartyType.THIRD_PART, shadowOf(chooser).getResultIntent().getSerializableExtra(ChoosePayerActivity.PAYER_TYPE));
    }

    /** The author's company form shows the author's own name, not the third payer's. */
    @Test
    public void authorCompanyFormShowsTheAuthorsNameBesideAPayers() {
        PriceCalculatorData data = new PriceCalculatorData();
        data.setAuthorEntityOrganizationName("Ромашка");
        data.setThirdPayerEntityOrganizationName("Лютик");
        CounterAgentActivity form = Robolectric.buildActivity(CounterAgentActivity.class, CounterAgentActivity.createIntent(
                RuntimeEnvironment.getApplication(), data, CounterAgentActivity.ChooseType.AUTHOR, CounterAgentActivity.ACTION_ENTITY)).setup().get();
        JobTestSupport.waitUntil(() -> form.findViewById(R.id.edit_text_nomination) != null);
        assertEquals("Ромашка", ((EditText) form.findViewById(R.id.edit_text_nomination)).getText().toString());
    }

    /** After a pause the person's form still follows every edit: a name emptied again keeps it open. */
    @Test
    public void personFormChecksEveryEditAfterAPause() throws Exception {
        PriceCalculatorData data = orderedCargo();
        ChoosePayerActivity chooser = choosePayer(data);
        CreateThirdPersonActivity.startActivityForResult(chooser, data, 1);
        ActivityController<CreateThirdPersonActivity> form = Robolectric.buildActivity(CreateThirdPersonActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup();
        CreateThirdPersonActivity person = form.get();
        JobTestSupport.waitUntil(() -> person.findViewById(R.id.continue_button) != null);
        form.pause().resume();
        enterPerson(person);
        enter(person, R.id.name, "");
        proceed(person);
        assertEquals(person.getString(R.string.full_vales), ShadowToast.getTextOfLatestToast());
        assertFalse(person.isFinishing());
        enter(person, R.id.name, "Олег");
        proceed(person);
        assertTrue(person.isFinishing());
    }

    private static void enterPerson(CreateThirdPersonActivity person) {
        enter(person, R.id.surname, "Кузнецов");
        enter(person, R.id.name, "Олег");
        enter(person, R.id.phone_main, "9162223344");
        enter(person, R.id.documentSeries, "4511");
        enter(person, R.id.documentNumber, "654321");
        enter(person, R.id.date, "01.02.2015");
    }

    @Test
    public void payerIsChosenPerService() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ChoosePayerActivity chooser = choosePayer(orderedCargo());
            JobTestSupport.assertBeside(chooser.findViewById(R.id.toolbar_back_button), chooser.findViewById(R.id.textView2));
            View split = JobTestSupport.viewWithText(chooser.getWindow().getDecorView(), chooser.getString(R.string.select_services_payers));
            assertTrue(split.isShown() && split.getHeight() > 0);
            ((View) split.getParent()).performClick();
            Intent intent = shadowOf(chooser).getNextStartedActivity();
            assertEquals(PayerServicesActivity.class.getName(), intent.getComponent().getClassName());
            PayerServicesActivity screen = Robolectric.buildActivity(PayerServicesActivity.class, intent).setup().get();
            View page = screen.getWindow().getDecorView();
            JobTestSupport.assertWorded(page, R.id.back_button, R.id.toolbar_title);
            JobTestSupport.assertApart(page.findViewById(R.id.statusBarBg), page.findViewById(R.id.back_button));
            assertTrue(JobTestSupport.leftInWindow(page.findViewById(R.id.toolbar_title)) > 0);
            // The bar is one row: the arrow, the title in white beside it, "next" at its end.
            TextView barTitle = page.findViewById(R.id.toolbar_title);
            JobTestSupport.assertBeside(page.findViewById(R.id.back_button), barTitle, page.findViewById(R.id.toolbar_next_button));
            JobTestSupport.assertApart(barTitle, page.findViewById(R.id.toolbar_next_button));
            assertEquals(Color.WHITE, barTitle.getCurrentTextColor());
            RecyclerView list = screen.findViewById(R.id.servicesList);
            JobTestSupport.layOut(list);
            settle();
            assertEquals(1, list.getAdapter().getItemCount());
            CustomSpinner first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payerSpinner);

            // A third person as a payer while none exists yet: the screen asks which kind to create.
            pick(list, first, 2);
            screen.findViewById(R.id.toolbar_next_button).performClick();
            assertFalse(screen.isFinishing());
            ShadowDialog.getLatestDialog().findViewById(R.id.individualButton).performClick();
            Intent create = shadowOf(screen).getNextStartedActivity();
            assertEquals(CounterAgentActivity.class.getName(), create.getComponent().getClassName());
            assertEquals("action_individual", create.getAction());

            // The receiver pays for the cargo's one service, the transportation.
            pick(list, first, 1);
            screen.findViewById(R.id.toolbar_next_button).performClick();
            assertTrue(screen.isFinishing());
            Intent result = shadowOf(screen).getResultIntent();
            PriceCalculatorData chosen = result.getParcelableExtra(PayerServicesActivity.PRICE_CALCULATION_MODEL);
            assertEquals("[RECIPIENT]", payers(chosen.getOcrServiceList()));

            // The choose-payer screen hands the split on to the calculator.
            shadowOf(chooser).receiveResult(intent, Activity.RESULT_OK, result);
            assertTrue(chooser.isFinishing());
            PriceCalculatorData handedOn = shadowOf(chooser).getResultIntent().getParcelableExtra(ChoosePayerActivity.PRICE_CALCULATION_MODEL);
            assertEquals("[RECIPIENT]", payers(handedOn.getOcrServiceList()));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }
}
