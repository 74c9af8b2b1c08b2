package ru.qualalio.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.assertButton;
import static ru.qualalio.android.activity.JobTestSupport.assertPictured;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.leftInWindow;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.SplashActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaFinal;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPerson;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPhoto;

/** The identity check wizard, as the cabinet starts it. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a signed-in user with this phone number.
        JobTestSupport.signIn("9161234567");
        TutorialData.INSTANCE.setComplete(true);
    }

    /** The name comes from the user's data; the document step takes a passport and leads to the photo step. */
    @Test
    public void nameAndDocumentLeadToThePhotoStep() {
        ExtendedPersonalAreaActivity wizard = start();
        View person = step(wizard, FragmentExtendedPersonalAreaPerson.class);
        // The wizard's bar (close, step count, next) is drawn at the top, above the step's button,
        // and its buttons can be seen.
        View top = wizard.getContainerTop();
        assertPictured(top.findViewById(R.id.extendedPersonalCabinetCrossCloseIv));
        assertPictured(top.findViewById(R.id.check_view_right_btn));
        // The bar's check row must end above the step's continue button, or the bar would cover
        // it.
        assertTrue(bottomInWindow(top.findViewById(R.id.check_view)) <= topInWindow(person.findViewById(R.id.continue_button)));
        // The bar is one row, no taller than the action bar whose place it takes.
        assertTrue(top.findViewById(R.id.content).getHeight() <= wizard.getToolbar().getHeight());
        // It lies below the status bar's band and covers the action bar, whose title does not show under it.
        View bar = top.findViewById(R.id.content);
        // The bar starts below the status bar band and reaches at least the action bar's bottom,
        // so it covers the action bar.
        assertTrue(bottomInWindow(wizard.getStatusBarBg()) <= topInWindow(bar));
        assertTrue(topInWindow(bar) <= topInWindow(wizard.getToolbar()));
        assertTrue(bottomInWindow(wizard.getToolbar()) <= bottomInWindow(bar));
        // Each step's content starts below the bar, not under it.
        assertTrue(bottomInWindow(bar) <= topInWindow(person.findViewById(R.id.surname)));
        assertEquals("Иванов", ((TextView) person.findViewById(R.id.surname)).getText().toString());
        assertEquals("Иван", ((TextView) person.findViewById(R.id.name)).getText().toString());
        // Each step keeps off the screen's edge and its action looks a button.
        assertTrue(leftInWindow(person.findViewById(R.id.surname)) > 0);
        assertButton(person.findViewById(R.id.continue_button));
        person.findViewById(R.id.continue_button).performClick();

        View document = step(wizard, FragmentExtendedPersonalAreaDocument.class);
        // Each later step is checked against the same bar, since the bar stays while the steps
        // change.
        assertTrue(bottomInWindow(bar) <= topInWindow(document.findViewById(R.id.info_message_after)));
        JobTestSupport.assertWorded(document, R.id.info_message_after, R.id.document_type, R.id.documentSeries,
                R.id.documentNumber, R.id.hintDateEditText, R.id.date);
        ((TextView) document.findViewById(R.id.documentSeries)).setText("4510");
        ((TextView) document.findViewById(R.id.documentNumber)).setText("123456");
        ((TextView) document.findViewById(R.id.date)).setText("01.02.2015");
        // Both the series field and the date field are checked for the inset, one from the start
        // of the form and one from further down.
        assertTrue(leftInWindow(document.findViewById(R.id.documentSeries)) > 0 && leftInWindow(document.findViewById(R.id.date)) > 0);
        // The date's mask lies under the date, its text on the typed date's line, not in a row of its own.
        JobTestSupport.assertUnder(document.findViewById(R.id.hintDateEditText), document.findViewById(R.id.date));
        assertButton(document.findViewById(R.id.continue_button));
        document.findViewById(R.id.continue_button).performClick();

        View photo = step(wizard, FragmentExtendedPersonalAreaPhoto.class);
        JobTestSupport.assertWorded(photo, R.id.information_text, R.id.make_photo_button, R.id.skip_button);
        assertTrue(bottomInWindow(bar) <= topInWindow(photo.findViewById(R.id.information_text)));
        assertTrue(leftInWindow(photo.findViewById(R.id.information_text)) > 0 && leftInWindow(photo.findViewById(R.id.skip_button)) > 0);
        assertButton(photo.findViewById(R.id.make_photo_button));
        // The test never sets the document type. This value is what the document step holds on its
        // own and stores.
        assertEquals("Паспорт гражданина РФ", wizard.getExtendedPersonalAreaData().getIndividualDocumentType());
        assertEquals("123456", wizard.getExtendedPersonalAreaData().getIndividualDocumentNumber());
    }

    /**
     * After the program's start, the wizard resumes at the step its saved data holds (the name,
     * document and photo taken earlier) and the last step, showing them, sends the request; its code is kept in
     * the user's data.
     */
    @Test
    public void resumedWizardSendsTheRequest() throws Exception {
        // The start goes through the launcher intent, as the system would start the program.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // A signed-in user is passed on from the splash screen to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        ExtendedPersonalAreaData saved = new ExtendedPersonalAreaData(app());
        saved.setDefParams(app());
        // The person step, passed earlier, stores the middle name left empty as an empty string.
        saved.setIndividualMiddlename("");
        saved.setIndividualDocumentType("Паспорт гражданина РФ");
        saved.setIndividualDocumentSeries("4510");
        saved.setIndividualDocumentNumber("123456");
        // A whole UTC day in epoch milliseconds: 1422748800000 / 86400000 = 16467 days.
        saved.setIndividualDocumentDate(1422748800000L);
        saved.setIndividualDocumentData("iVBORw0KGgo=");
        // The saved step decides where the wizard resumes. The test then waits for the final step.
        saved.setSelectedPostition(4);
        // The data must be saved before the wizard starts, since the wizard reads it on start.
        saved.save(app());

        ExtendedPersonalAreaActivity wizard = start();
        View last = step(wizard, FragmentExtendedPersonalAreaFinal.class);
        // trim() lets spacing around the shown name differ.
        assertEquals("Иванов Иван", ((TextView) last.findViewById(R.id.name_text)).getText().toString().trim());
        assertTrue(((TextView) last.findViewById(R.id.document_text)).getText().toString().endsWith("4510 123456"));
        last.findViewById(R.id.confirm_button).performClick();
        // The wizard finishes only after the request has been sent, so the checks below wait for
        // it.
        waitUntil(wizard::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // The request is read back from the server's side, not from the app's state.
        JsonNode request = rpc("RequestExtendedPersonalArea.Get", "{}").get("request");
        // The code the server assigned must be the one kept in the user's data.
        assertEquals(request.get("code").asText(), UserData.create(app()).getExtendedPersonalParam());
        assertEquals("123456", request.get("counterparts").get(0).get("documents").get(0).get("number").asText());
    }

    /** A one-letter name, or a document number of the wrong length, keeps "continue" off. */
    @Test
    public void invalidNameOrNumberKeepsContinueOff() {
        ExtendedPersonalAreaActivity wizard = start();
        View person = step(wizard, FragmentExtendedPersonalAreaPerson.class);
        ((TextView) person.findViewById(R.id.name)).setText("И");
        // A single letter is too short for the name, so continue stays off.
        assertFalse(person.findViewById(R.id.continue_button).isEnabled());
        ((TextView) person.findViewById(R.id.name)).setText("Иван");
        assertTrue(person.findViewById(R.id.continue_button).isEnabled());
        person.findViewById(R.id.continue_button).performClick();

        View document = step(wizard, FragmentExtendedPersonalAreaDocument.class);
        ((TextView) document.findViewById(R.id.documentSeries)).setText("4510");
        ((TextView) document.findViewById(R.id.documentNumber)).setText("12345");
        ((TextView) document.findViewById(R.id.date)).setText("01.02.2015");
        // The number has five digits where the accepted one has six, so continue stays off.
        assertFalse(document.findViewById(R.id.continue_button).isEnabled());
    }

    /** The wizard as FragmentAdditional.onGetIdentityClicked starts it. */
    private static ExtendedPersonalAreaActivity start() {
        // STEP and the reorder flag match the intent the cabinet sends.
        Intent intent = new Intent(app(), ExtendedPersonalAreaActivity.class)
                .putExtra(ExtendedPersonalAreaActivity.STEP, 3)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return Robolectric.buildActivity(ExtendedPersonalAreaActivity.class, intent).setup().get();
    }

    private static View step(ExtendedPersonalAreaActivity wizard, Class<?> type) {
        // Fragment changes land asynchronously, so this waits until the step is the selected
        // fragment and has a view.
        waitUntil(() -> type.isInstance(wizard.getSelectedFragment()) && wizard.getSelectedFragment().getView() != null);
        return wizard.getSelectedFragment().requireView();
    }
}
