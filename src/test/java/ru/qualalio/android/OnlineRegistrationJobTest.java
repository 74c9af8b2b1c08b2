package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.aliases;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.idle;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.person;
import static ru.qualalio.android.activity.JobTestSupport.registeredCargo;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.signIn;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.EditingInfoCalculationActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.stub.server.QualalioServer;

/**
 * A cargo the sender handed over without an online order opens, from the cargo list's
 * "open cargo", on the online registration summary; the registration is sent or the order saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineRegistrationJobTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * The screen last opened by openFromList; the tests and the edit and cargo-step checks read
     * it, so openFromList must run before anything uses it.
     */
    private static EditingInfoCalculationActivity opened;

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void completeTutorial() {
        // Marked done before each test, since a fresh install opens the main screen on the
        // tutorial instead of the job under test.
        TutorialData.INSTANCE.setComplete(true);
    }

    /** The user's own handed-over cargo: the summary's main action sends the registration; the cargo then awaits signing. */
    @Test
    public void openedCargoIsRegisteredOnline() throws Exception {
        String token = signIn();
        String index = registeredCargo(token, person("Иванов", "Иван", "+7 (916) 777-44-33", "111111"), 14.6, 2);
        // The set-up is asserted here, so a cargo that never reaches online registration fails at
        // this line rather than as a missing screen later.
        assertTrue(QualalioServer.awaitOnlineRegistration(index));
        android.view.View screen = openFromList(index);
        android.view.View params = screen.findViewById(R.id.params);
        // The expected texts come from the app's own formatter with the registered 14.6 and 2, so
        // the values are checked, not their wording.
        assertEquals(StringFormatter.formatWeight(opened, 14.6), ((TextView) params.findViewById(R.id.totalWeight)).getText().toString());
        assertEquals(StringFormatter.formatPlaces(opened, 2), ((TextView) params.findViewById(R.id.placesCount)).getText().toString());
        android.view.View sender = screen.findViewById(R.id.sender);
        assertEquals("4510 111111", ((TextView) sender.findViewById(R.id.individualDocumentNumberAndSeries)).getText().toString());
        // The sender pays for everything: the payer block says so in one line, without the blocks of each payer.
        android.view.View payer = screen.findViewById(R.id.payer);
        assertEquals(opened.getString(R.string.for_all_pays_sender), ((TextView) payer.findViewById(R.id.item_calculator_full_info_payer_pays_all)).getText().toString());
        assertFalse(payer.findViewById(R.id.item_calculator_full_info_payer_author_name_tv).isShown());
        assertFalse(payer.findViewById(R.id.item_calculator_full_info_payer_author_payer_tv).isShown());
        assertFalse(payer.findViewById(R.id.item_calculator_full_info_payer_payer_name_tv).isShown());

        TextView title = screen.findViewById(R.id.title);
        // The summary starts below the calculator's bar (its close row and check view), not under it.
        assertTrue(JobTestSupport.bottomInWindow(opened.getContainerTop().findViewById(R.id.check_view)) <= JobTestSupport.topInWindow(title));
        // Before sending, neither the waiting-for-cargo nor the late-calculation action is offered.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.open_department_list).getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.contact_support_btn).getVisibility());
        screen.findViewById(R.id.action).performClick();
        // Sending is asynchronous; the title switching to the final-price-in-progress text marks
        // the server's answer, and only then is the action gone.
        waitUntil(() -> app().getString(R.string.request_final_price_in_rpogress).contentEquals(title.getText()));
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.action).getVisibility());
        // The server side is checked too: after sending, the cargo's only open step is reviewing
        // the forwarding instructions, that is, signing.
        assertEquals("[ReviewForwardingAgentInstructions]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));
    }

    /** Someone else's cargo is refused by the server: the screen offers a call and a retry; the back action then calls support. */
    @Test
    public void refusedRegistrationOffersSupport() throws Exception {
        signIn();
        // No token: the cargo is not ordered by the signed-in user, which is what makes the server
        // refuse the registration.
        String index = handedOverCargo(null);
        android.view.View screen = openFromList(index);

        TextView action = screen.findViewById(R.id.action);
        screen.findViewById(R.id.action).performClick();
        // The refusal arrives asynchronously; the action turning into a retry is the sign it has
        // been handled.
        waitUntil(() -> app().getString(R.string.feedback_retry_request).contentEquals(action.getText()));
        assertEquals(app().getString(R.string.save_calculation_data_error), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.actionBack).performClick();
        // The back action's dialog shows on the main looper, so it is idled before the latest
        // dialog is read.
        idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.call) != null);
    }

    /** The back action before sending saves the order (Order.Update); what is left is signing the forwarding order. */
    @Test
    public void backActionSavesOrder() throws Exception {
        String token = signIn();
        String index = handedOverCargo(token);
        android.view.View screen = openFromList(index);

        screen.findViewById(R.id.actionBack).performClick();
        // Saving asks first; the positive button confirms, and the save runs before the screen
        // finishes.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(opened.isFinishing());
        // The saved order leaves the cargo at the same step as a sent registration: awaiting
        // signature.
        assertEquals("[ReviewForwardingAgentInstructions]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));
    }

    /**
     * Editing the cargo from the summary: an empty weight and an oversize length are refused on the spot;
     * a new weight the server's calculation accepts comes back to the summary.
     */
    @Test
    public void cargoEditedFromSummary() throws Exception {
        openFromList(handedOverCargo(signIn()));
        // Robolectric starts no activity: the call only records the intent, so the editor is built
        // from it by hand and its result handed back by receiveResult below.
        EditCargoActivity.startActivityForResult(opened, 0, 0, opened.getPriceCalculationData());
        Intent editIntent = shadowOf(opened).getNextStartedActivity();
        EditCargoActivity edit = Robolectric.buildActivity(EditCargoActivity.class, editIntent).setup().get();
        idle();
        EditText weight = edit.findViewById(R.id.weight);
        EditText length = edit.findViewById(R.id.length);
        // The form keeps the screen's side room.
        assertTrue(JobTestSupport.leftInWindow(weight) > 0);
        // The editor's own bar carries its title; the action bar set on it adds no other (the app's name).
        assertEquals(null, JobTestSupport.viewWithText(edit.findViewById(R.id.toolbar), edit.getString(R.string.app_name)));

        // Each refusal is checked through its toast; the editor must not finish while one is
        // shown.
        weight.setText("");
        edit.findViewById(R.id.toolbar_next_button).performClick();
        idle();
        assertEquals(edit.getString(R.string.empty_cargo_param), ShadowToast.getTextOfLatestToast());

        weight.setText("12");
        // A length of 15 is past what the editor accepts; 0.5 below passes with the same weight of
        // 12.
        length.setText("15");
        edit.findViewById(R.id.toolbar_next_button).performClick();
        idle();
        assertEquals(edit.getString(R.string.cargo_not_available_oversize), ShadowToast.getTextOfLatestToast());

        length.setText("0.5");
        edit.findViewById(R.id.toolbar_next_button).performClick();
        // The editor finishes only once the server's calculation accepts the new cargo, hence the
        // wait.
        waitUntil(edit::isFinishing);
        shadowOf(opened).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        // Compared with a tolerance of 0.001, since the weight is a double parsed from "12".
        assertEquals(12.0, opened.getPriceCalculationData().getCargoTotalWeight(), 0.001);
    }

    /**
     * The summary's cargo block opens the cargo step with the places as taken in at the warehouse:
     * their row offers no editing (no cargo editor starts), and back returns to the summary.
     */
    @Test
    public void cargoPlacesShownWithoutEditing() throws Exception {
        openFromList(handedOverCargo(signIn())).findViewById(R.id.params).findViewById(R.id.action).performClick();
        // The cargo step is a fragment added after the click; its view is polled for until the
        // list shows.
        waitUntil(() -> cargosStep(opened) != null && cargosStep(opened).findViewById(R.id.list).isShown());
        androidx.recyclerview.widget.RecyclerView list = cargosStep(opened).findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() == 1);
        android.view.View row = list.getChildAt(0);
        assertEquals(opened.getResources().getQuantityString(R.plurals.places, 1, 1), ((TextView) row.findViewById(R.id.count)).getText().toString());
        assertFalse(row.findViewById(R.id.action).isEnabled());
        // Disabled and without a listener, so neither a tap nor performClick can start the editor;
        // the next line confirms none was started.
        assertFalse(row.findViewById(R.id.action).hasOnClickListeners());
        assertEquals(null, shadowOf(opened).peekNextStartedActivity());

        opened.onBackPressed();
        // Back from the cargo step must return to the summary rather than close the screen.
        waitUntil(() -> summary(opened) != null && summary(opened).isShown());
    }

    // ---- the app's start of the job

    /** Opens the cargo as the cargo list does; returns the registration summary's view. */
    private static android.view.View openFromList(String index) {
        // A fresh main screen each time; openCargo only records the intent it starts, which is
        // then built as the calculation screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.openCargo(index);
        Intent intent = nextStartedActivity(EditingInfoCalculationActivity.class);
        // The local copy keeps the wait below bound to this screen; the static field serves the
        // test after return.
        EditingInfoCalculationActivity screen = opened = Robolectric.buildActivity(EditingInfoCalculationActivity.class, intent).setup().get();
        // The summary counts as loaded when its action shows; before that its view may be missing
        // or still empty.
        waitUntil(() -> summary(screen) != null && summary(screen).findViewById(R.id.action).isShown());
        return summary(screen);
    }

    /**
     * Returns null until the cargo-step fragment is added and has a view, so callers poll it
     * through waitUntil.
     */
    private static android.view.View cargosStep(EditingInfoCalculationActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCalculatorFullCargos && f.getView() != null) return f.getView();
        }
        return null;
    }

    /**
     * Same search for the summary fragment; null until it has a view.
     */
    private static android.view.View summary(EditingInfoCalculationActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCargoCalcFullInfo && f.getView() != null) return f.getView();
        }
        return null;
    }

    // ---- set-up through the server stand-in

    /** A cargo (ordered by the token's user, if any) taken in at the warehouse, awaiting its online registration. */
    private static String handedOverCargo(String token) throws Exception {
        // A fresh random sender per call, so no two cargos made here share a sender.
        String index = registeredCargo(token, java.util.UUID.randomUUID().toString());
        assertTrue(QualalioServer.awaitOnlineRegistration(index));
        return index;
    }
}
