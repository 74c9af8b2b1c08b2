/*
 * Drives the driver power-of-attorney screens against a stub server that is started for each test.
 * The user is signed in with PHONE, and before each test an identity-check request is stored that
 * names a legal counterpart. One test walks the new-order form, its check and SMS screens, and the
 * created screen, then verifies the result both in the cabinet list and through the server's list
 * call. The other tests first create signed powers of attorney directly through the server with
 * sign. They then check that only unexpired ones show as active and pass the driver check, and
 * that the list filter refuses a half-typed phone and narrows by representative until reset.
 * Helpers find child fragments by polling with waitUntil, because lists and dialogs appear
 * asynchronously.
 */
package ru.qualalio.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.cabinet;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.order.NewOrderActivity;
import ru.qualalio.android.activity.order.OrderCheckDeliveryActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.fragment.order.IssuanceOrdersListFragment;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryResultFragment;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCheckFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCreatedFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.view.CommonCodePhoneSpinnerView;
import ru.qualalio.android.view.CustomSpinner;
import ru.qualalio.stub.server.QualalioServer;

/** A power of attorney for a driver, signed by SMS code, and the check of a driver's right. */
@RunWith(RobolectricTestRunner.class)
public class PowerOfAttorneyJobTest {

    /**
     * The signed-in user's phone; sign reads the verification code the stub server sent to it, not
     * to the driver's phone.
     */
    private static final String PHONE = "9161234567";

    /**
     * Applied around each test, so signed powers of attorney do not carry over between tests.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        // Must run before the request below, which is stored for the signed-in user.
        JobTestSupport.signIn(PHONE);
        TutorialData.INSTANCE.setComplete(true);
        // The identity check names the organisation the user acts for.
        rpc("RequestExtendedPersonalArea.Create", "{\"request\":{\"counterparts\":[{\"guid\":\"8c1b2f7e-5d0a-4c3b-9e6f-1a2b3c4d5e6f\","
                + "\"counterpartType\":{\"guid\":\"b3e1c6a0-4f7d-4d7e-8a5b-2f1c0e9d8a7b\",\"key\":\"LEGAL\"},"
                + "\"legal\":{\"name\":\"Ромашка\",\"inn\":\"7701234567\"},\"documents\":[{\"number\":\"1027700000000\"}]}]}}");
    }

    /** From the cabinet's list the user writes a new power of attorney and signs it with the code. */
    @Test
    public void newPowerOfAttorneyIsSignedWithTheCode() throws Exception {
        // openOrders waits for the cabinet's orders row to show before clicking it.
        MainActivity main = cabinet();
        IssuanceOrdersFragment orders = openOrders(main);
        orders.requireView().findViewById(R.id.btnIssuanceOrdersNewOrder).performClick();
        // The form is started as a separate activity. The test builds it from the captured intent
        // and keeps that intent for receiveResult later.
        Intent intent = nextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), intent.getComponent().getClassName());

        NewOrderActivity activity = Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
        // The spinner needs more than one entry so that index 1, set below, exists; the
        // counterpart from setUp is expected among them.
        waitUntil(() -> activity.getSelectedFragment() instanceof NewOrderFragment
                && ((CustomSpinner) activity.findViewById(R.id.spinnerNewOrderCounterParts)).getAdapter() != null
                && ((CustomSpinner) activity.findViewById(R.id.spinnerNewOrderCounterParts)).getAdapter().getCount() > 1);
        NewOrderFragment form = (NewOrderFragment) activity.getSelectedFragment();
        JobTestSupport.assertApart(activity.findViewById(R.id.statusBarBg), activity.findViewById(R.id.ivNewOrderBack));
        ((CustomSpinner) activity.findViewById(R.id.spinnerNewOrderCounterParts)).setSelection(1);
        ((TextView) activity.findViewById(R.id.metNewOrderLastName)).setText("Петров");
        ((TextView) activity.findViewById(R.id.metNewOrderFirstName)).setText("Пётр");
        ((CommonCodePhoneSpinnerView) activity.findViewById(R.id.commonCodePhoneViewNewOrder)).setPhone("+79035554433");
        // Dates go through the picker as a user sets them. The end date, one month ahead, is what
        // the list row must show later.
        pickDate(form, R.id.metNewOrderStartDate, LocalDate.now());
        pickDate(form, R.id.metNewOrderEndDate, LocalDate.now().plusMonths(1));
        activity.findViewById(R.id.btnNewOrderContinue).performClick();

        waitUntil(() -> activity.getSelectedFragment() instanceof NewOrderCheckFragment && activity.getSelectedFragment().getView() != null);
        JobTestSupport.assertApart(activity.findViewById(R.id.statusBarBg), activity.findViewById(R.id.ivNewOrderCheckBackButton));
        activity.findViewById(R.id.btnNewOrderCheckApply).performClick();
        waitUntil(() -> activity.getSelectedFragment() instanceof NewOrderSmsFragment && activity.getSelectedFragment().getView() != null);
        JobTestSupport.assertApart(activity.findViewById(R.id.statusBarBg), activity.findViewById(R.id.ivNewOrderSmsBackButton));
        ViewGroup keys = activity.findViewById(R.id.clNewOrderSmsKeyContainer);
        // The keypad is a 3-column grid: 1 2 3 in one row and 0 still on the screen.
        JobTestSupport.assertBeside(keys.findViewById(R.id.tvNewOrderSmsKey1), keys.findViewById(R.id.tvNewOrderSmsKey2), keys.findViewById(R.id.tvNewOrderSmsKey3));
        // The 0 key, on the grid's last row, must still end inside the window's height.
        assertTrue(JobTestSupport.bottomInWindow(keys.findViewById(R.id.tvNewOrderSmsKey0)) <= activity.getWindow().getDecorView().getHeight());
        // Keys are found by their text, not their ids: for each digit of the last sent code, every
        // TextView child whose text equals it is clicked. A digit with no matching key is skipped
        // without failing.
        for (char digit : QualalioServer.lastCode().toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                View key = keys.getChildAt(i);
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        // The activity finishes only after the code is accepted; the server's list then holds the
        // trusted name as last and first name joined by a space.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Петров Пётр", rpc("CargoDeliveryBySMSPOA.List", "{}").get("list").get(0).get("trustedFIO").asText());

        // Back in the cabinet the created power of attorney is shown; closing it leaves it in the active list.
        shadowOf(main).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // receiveResult hands the form's result back to the cabinet, which is what makes it show
        // the created screen.
        waitUntil(() -> main.getSelectedFragment() instanceof NewOrderCreatedFragment && main.getSelectedFragment().getView() != null);
        main.findViewById(R.id.ivNewOrderCreatedCloseButton).performClick();
        // Closing must return to the same orders fragment instance, whose active list now has the
        // one new row.
        waitUntil(() -> main.getSelectedFragment() == orders && activeCount(orders) == 1);
        // Day, month and year in the dd.MM.yyyy pattern, as the row prints the end date.
        String until = LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        // The row is bound asynchronously, so the test waits for its view before reading the text.
        waitUntil(() -> orders.requireView().findViewById(R.id.tvItemOrderNumber) != null);
        assertTrue(((TextView) orders.requireView().findViewById(R.id.tvItemOrderNumber)).getText().toString().endsWith(until));
    }

    /** An expired power of attorney is left out of the active list and gives the driver no right; a valid one does. */
    @Test
    public void expiredPowerOfAttorneyIsNotActiveNorValid() throws Exception {
        // One power of attorney runs a month ahead; the other expired yesterday.
        sign("79035554433", "Петров Пётр", LocalDate.now().plusMonths(1));
        sign("79037776655", "Сидоров Семён", LocalDate.now().minusDays(1));

        IssuanceOrdersFragment orders = openOrders(cabinet());
        // One-element array for the lambda. The active[0] == null check keeps the first list
        // fragment with a view, and the wait lasts until its adapter has items.
        RecyclerView[] active = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment child : orders.getChildFragmentManager().getFragments()) {
                if (child instanceof IssuanceOrdersListFragment && child.getView() != null && active[0] == null) {
                    active[0] = child.requireView().findViewById(R.id.rvIssuanceOrdersListOrders);
                }
            }
            return active[0] != null && active[0].getAdapter() != null && active[0].getAdapter().getItemCount() > 0;
        });
        // Exactly one row: the expired one is left out.
        assertEquals(1, active[0].getAdapter().getItemCount());

        // A valid driver gets the success screen with its phone-and-date text.
        assertNotNull(checkDriver("+79035554433").findViewById(R.id.tvOrderCheckSuccessPhoneAndDate));
        // The expired driver's screen lacks the success text and shows the error text instead.
        View refused = checkDriver("+79037776655");
        assertNull(refused.findViewById(R.id.tvOrderCheckSuccessPhoneAndDate));
        assertNotNull(refused.findViewById(R.id.tvNewOrderErrorRegisterOrderText));
    }

    /** The list filter: a half-typed phone is refused; a representative's name narrows the active list until reset. */
    @Test
    public void filterNarrowsTheListUntilReset() throws Exception {
        sign("79035554433", "Петров Пётр", LocalDate.now().plusMonths(1));
        sign("79037776655", "Сидоров Семён", LocalDate.now().plusMonths(1));
        MainActivity main = cabinet();
        IssuanceOrdersFragment orders = openOrders(main);
        // Both unexpired powers must be listed before filtering, or the later count of 1 would
        // prove nothing.
        waitUntil(() -> activeCount(orders) == 2);
        // The page's header reads below the status bar's band.
        View statusBar = main.findViewById(R.id.statusBarBg);
        JobTestSupport.assertApart(statusBar, orders.requireView().findViewById(R.id.ivIssuanceOrdersBack));

        orders.requireView().findViewById(R.id.ivIssuanceOrdersFilter).performClick();
        waitUntil(() -> main.getSelectedFragment() instanceof IssuanceOrdersFilterFragment && main.getSelectedFragment().getView() != null);
        View filter = main.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(filter, R.id.spinnerIssuanceOrdersFilterCounterParts);
        JobTestSupport.assertApart(statusBar, filter.findViewById(R.id.ivIssuanceOrdersFilterCloseButton));
        ((CommonCodePhoneSpinnerView) filter.findViewById(R.id.commonCodePhoneViewIssuanceOrdersFilter)).setPhone("+790355");
        filter.findViewById(R.id.btnIssuanceOrdersFilterApply).performClick();
        assertEquals(main.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSelectedFragment() instanceof IssuanceOrdersFilterFragment);

        ((CommonCodePhoneSpinnerView) filter.findViewById(R.id.commonCodePhoneViewIssuanceOrdersFilter)).setPhone("");
        ((TextView) filter.findViewById(R.id.metIssuanceOrdersFilterRecipientRepresentative)).setText("Сидоров");
        // With the phone cleared, only the representative's name filters the list.
        filter.findViewById(R.id.btnIssuanceOrdersFilterApply).performClick();
        // Only the matching row stays, and the reset label appears.
        waitUntil(() -> main.getSelectedFragment() == orders && orders.getView() != null && activeCount(orders) == 1);
        View reset = orders.requireView().findViewById(R.id.tvIssuanceOrdersResetFilter);
        assertEquals(View.VISIBLE, reset.getVisibility());
        JobTestSupport.assertWorded(orders.requireView(), R.id.tvIssuanceOrdersResetFilter);

        reset.performClick();
        // Reset brings back both rows and hides the label again.
        waitUntil(() -> activeCount(orders) == 2);
        assertEquals(View.GONE, reset.getVisibility());
    }

    /** Rows of the active list as shown, -1 while it is not laid out. */
    private static int activeCount(IssuanceOrdersFragment orders) {
        // Only a list fragment with a view and an adapter counts, and only if its ARG_ORDERS_TYPE
        // argument prints as "ACTIVE". String.valueOf turns a missing argument into "null" instead
        // of throwing.
        for (Fragment child : orders.getChildFragmentManager().getFragments()) {
            if (child instanceof IssuanceOrdersListFragment && child.getView() != null) {
                RecyclerView list = child.requireView().findViewById(R.id.rvIssuanceOrdersListOrders);
                if (list.getAdapter() != null && "ACTIVE".equals(String.valueOf(child.requireArguments().get("ARG_ORDERS_TYPE")))) {
                    return list.getAdapter().getItemCount();
                }
            }
        }
        // -1 never equals a row count, so a waitUntil on activeCount keeps polling until the list
        // exists.
        return -1;
    }

    private static IssuanceOrdersFragment openOrders(MainActivity main) {
        // The row may start hidden, so the click waits until it is visible.
        View row = main.getSelectedFragment().requireView().findViewById(R.id.issuanceOrders);
        waitUntil(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        waitUntil(() -> main.getSelectedFragment() instanceof IssuanceOrdersFragment && main.getSelectedFragment().getView() != null);
        return (IssuanceOrdersFragment) main.getSelectedFragment();
    }

    /** Picks the day in the date picker the field opens, as the user does. */
    private static void pickDate(Fragment form, int field, LocalDate date) {
        // The field's click opens the picker as a child fragment of the form. It counts as found
        // only once its dialog exists, so the done button can be reached.
        form.requireView().findViewById(field).performClick();
        CalendarDatePickerDialogFragment[] picker = new CalendarDatePickerDialogFragment[1];
        waitUntil(() -> {
            for (Fragment child : form.getChildFragmentManager().getFragments()) {
                if (child instanceof CalendarDatePickerDialogFragment && ((CalendarDatePickerDialogFragment) child).getDialog() != null) {
                    picker[0] = (CalendarDatePickerDialogFragment) child;
                }
            }
            return picker[0] != null;
        });
        // The picker takes a zero-based month, hence the -1: a March date passes 2.
        picker[0].onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker[0].getDialog().findViewById(R.id.done_button).performClick();
        // Waiting until the picker is removed ensures the chosen date is applied before the next
        // field or "continue" is used.
        waitUntil(() -> !picker[0].isAdded());
    }

    /** The result screen for the driver's phone, as the cargo details screen opens the check. */
    private static View checkDriver(String phone) {
        // The cast selects putExtra(String, String), so the extra is present with a null cargo id.
        Intent intent = new Intent(app(), OrderCheckDeliveryActivity.class).putExtra("ARG_CARGO_UID", (String) null);
        OrderCheckDeliveryActivity activity = Robolectric.buildActivity(OrderCheckDeliveryActivity.class, intent).setup().get();
        ((CommonCodePhoneSpinnerView) activity.findViewById(R.id.commonCodePhoneViewOrderCheckDelivery)).setPhone(phone);
        activity.findViewById(R.id.btnOrderCheckDeliveryContinue).performClick();
        waitUntil(() -> activity.getSelectedFragment() instanceof OrderCheckDeliveryResultFragment
                && activity.getSelectedFragment().getView() != null);
        return activity.getSelectedFragment().requireView();
    }

    /** A power of attorney the user signed earlier (its code verified at the server). */
    private static void sign(String phone, String name, LocalDate expires) throws Exception {
        // Sends the power of attorney as raw JSON text. LocalDate prints as yyyy-MM-dd, and
        // T00:00:00 turns it into a date-time. A quote in the name would break the JSON.
        String uid = rpc("CISCode.Send", "{\"apiEvent\":{\"alias\":\"POAForDriver\"},\"powerOfAttorney\":{\"phone\":\"" + phone
                + "\",\"trustedFIO\":\"" + name + "\",\"poa\":{\"expiredDate\":\"" + expires + "T00:00:00\"}}}")
                .get("objectUID").asText();
        // Verifying with the server's last code for PHONE signs the power of attorney named by the
        // returned objectUID.
        rpc("CISCode.Verify", "{\"apiEvent\":{\"alias\":\"POAForDriver\"},\"powerOfAttorneyUID\":\"" + uid
                + "\",\"code\":\"" + QualalioServer.lastCode(PHONE) + "\"}");
    }
}
