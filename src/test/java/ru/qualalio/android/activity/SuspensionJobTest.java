package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import ru.qualalio.android.R;
import ru.qualalio.android.enumType.CounterpartRoleType;
import ru.qualalio.android.network.model2.request.LinkedPersonalAreas;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.ClientCargoAction;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The sender suspends a cargo (info screen, SMS code, OCRServices.Create) and then cancels
 * the suspension the same way, each from the intent the cargo menu starts it with; a client acting
 * for several of the cargo's counterparts first picks the one it suspends for.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspensionJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    /**
     * True when any of the cargo's client actions has this alias. Calling equals on the alias
     * argument means an action with a null alias counts as no match, but a null argument throws.
     */
    private static boolean hasAction(OCR ocr, String alias) {
        for (ClientCargoAction action : ocr.getClientActions()) {
            if (alias.equals(action.alias)) return true;
        }
        return false;
    }

    private static void typeCode(Activity screen, String code) {
        // The keypad buttons are indexed by digit, so '7' - '0' = 7 presses R.id.add7. The code
        // must hold only the characters 0 to 9, or the index falls outside the array.
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            screen.findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void senderSuspendsCargoAndCancelsSuspensionWithSmsCodes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(hasAction(ocr, "CargoSuspend"));
        LinkedPersonalAreas areas = NetworkServiceV2_1.with(context).api().getCisInfo(new ListParams()).blockingGet().getCis().getAreas();

        // The intent as the cargo menu builds it for a single role.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 313 is only the request code passed along with the start. The test reads the started
        // intent back rather than any result.
        SuspensionInfoActivity.startActivity(host, ocr, areas.getAgent().getOwner(), CounterpartRoleType.SENDER, 313);
        Intent infoIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SuspensionInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        SuspensionInfoActivity info = Robolectric.buildActivity(SuspensionInfoActivity.class, infoIntent).setup().get();
        // The cargo's number reads in white on the bar, and what the screen says stands below the bar.
        assertEquals(Color.WHITE, ((TextView) info.findViewById(R.id.cargo_code)).getCurrentTextColor());
        // Positions mean nothing until layout has run, so wait for the info text to get a height
        // before comparing views.
        JobTestSupport.waitUntil(() -> info.findViewById(R.id.info).getHeight() > 0);
        JobTestSupport.assertApart(info.findViewById(R.id.appbar_layout), info.findViewById(R.id.info));
        // The number stands beside the arrow on the bar's row; the text and the continue button, a
        // button in look, keep off the left edge; the info sentence keeps its parts apart.
        View back = info.findViewById(R.id.back), infoNumber = info.findViewById(R.id.cargo_code);
        JobTestSupport.assertBeside(back, infoNumber);
        assertTrue(JobTestSupport.leftInWindow(info.findViewById(R.id.info)) > 0 && JobTestSupport.leftInWindow(info.findViewById(R.id.button_next)) > 0);
        JobTestSupport.assertButton(info.findViewById(R.id.button_next));
        String said = ((TextView) info.findViewById(R.id.info)).getText().toString();
        // A letter directly followed by a digit or «, or a digit directly followed by a letter,
        // means two parts ran together. "распоряжения 313" passes and "номер12" fails. (?s) lets
        // the match cross line breaks.
        assertTrue(said, said.contains("распоряжения ") && !said.matches("(?s).*(\\p{L}[\\d«]|\\d\\p{L}).*"));
        // The screen's back button shows its arrow, and the line about the department says what
        // it opens.
        assertNotNull(((ImageView) info.findViewById(R.id.back)).getDrawable());
        TextView aboutBranch = info.findViewById(R.id.about_branch);
        assertEquals(context.getString(R.string.about_department), aboutBranch.getText().toString());
        aboutBranch.performClick();
        assertEquals(DepartmentInfoActivityRework.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.button_next).performClick();
        // Continue sends the code through the server before the next screen starts, so wait for
        // it. peek leaves the intent in place for getNextStartedActivity to take.
        JobTestSupport.waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(SuspensionEnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        // Read only after continue was pressed, since that press has the server send this code.
        String code = QualalioServer.lastCode(JobTestSupport.PHONE);
        assertNotNull(code);
        SuspensionEnterCodeActivity enter = Robolectric.buildActivity(SuspensionEnterCodeActivity.class, codeIntent).setup().get();
        // A wrong code: the server refuses it, the screen says so and stays; the cargo is not suspended.
        typeCode(enter, code.equals("0000") ? "1111" : "0000");
        JobTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(enter).peekNextStartedActivity());
        // After the refusal the server still offers suspension, so nothing changed on its side.
        assertTrue(hasAction(JobTestSupport.loadOcr(context, cargoIndex), "CargoSuspend"));
        // Four deletes clear the four digits just typed before the real code goes in.
        for (int i = 0; i < 4; i++) enter.findViewById(R.id.delete).performClick();
        typeCode(enter, code);
        JobTestSupport.waitUntil(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(SuspensionSuccessfulActivity.class.getName(),
                shadowOf(enter).getNextStartedActivity().getComponent().getClassName());

        OCR suspended = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(hasAction(suspended, "CancelCargoSuspend"));

        // The cargo menu now offers to cancel the suspension.
        CancelSuspensionInfoActivity.startActivity(host, suspended, areas, 413);
        CancelSuspensionInfoActivity cancelInfo = Robolectric.buildActivity(CancelSuspensionInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        cancelInfo.findViewById(R.id.read_order).performClick();
        Intent cancelOrderIntent = shadowOf(cancelInfo).getNextStartedActivity();
        assertEquals(CancelSuspensionOrderActivity.class.getName(), cancelOrderIntent.getComponent().getClassName());
        CancelSuspensionOrderActivity cancelOrder = Robolectric.buildActivity(CancelSuspensionOrderActivity.class, cancelOrderIntent).setup().get();
        assertNotNull(((ImageView) cancelOrder.findViewById(R.id.close)).getDrawable());
        assertTrue(((TextView) cancelOrder.findViewById(R.id.forwarder_order)).getText().toString().contains(cargoIndex));
        cancelInfo.findViewById(R.id.button_next).performClick();
        JobTestSupport.waitUntil(() -> shadowOf(cancelInfo).peekNextStartedActivity() != null);
        Intent cancelCodeIntent = shadowOf(cancelInfo).getNextStartedActivity();
        assertEquals(CancelSuspensionEnterCodeActivity.class.getName(), cancelCodeIntent.getComponent().getClassName());

        CancelSuspensionEnterCodeActivity cancelEnter = Robolectric.buildActivity(CancelSuspensionEnterCodeActivity.class, cancelCodeIntent).setup().get();
        // The cancel step's continue sends a fresh code, so lastCode is read again here and not
        // reused from the suspension.
        typeCode(cancelEnter, QualalioServer.lastCode(JobTestSupport.PHONE));
        JobTestSupport.waitUntil(() -> shadowOf(cancelEnter).peekNextStartedActivity() != null);
        assertEquals(CancelSuspensionSuccessfulActivity.class.getName(),
                shadowOf(cancelEnter).getNextStartedActivity().getComponent().getClassName());
        // Once the cancellation is confirmed, the cargo may be suspended again.
        assertTrue(hasAction(JobTestSupport.loadOcr(context, cargoIndex), "CargoSuspend"));
    }

    /** A private person with an identity document, as the identity check request carries it. */

    @Test
    public void clientActingForSenderAndReceiverPicksWhomToSuspendFor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String plainCargo = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        LinkedPersonalAreas ownOnly = NetworkServiceV2_1.with(context).api().getCisInfo(new ListParams()).blockingGet().getCis().getAreas();
        // Acting for no counterpart of the cargo: no role may suspend it (the menu offers redirection instead).
        assertTrue(SuspensionCounterpartActivity.getCounterpartForSuspend(JobTestSupport.loadOcr(context, plainCargo), ownOnly).isEmpty());

        // The client's identity check names both sender and receiver: it acts for them with e-signature.
        ObjectMapper json = new ObjectMapper();
        ObjectNode sender = JobTestSupport.person("Иванов", "Иван", JobTestSupport.PHONE, "111111");
        ObjectNode receiver = JobTestSupport.person("Петров", "Пётр", "+7 (916) 000-11-22", "222222");
        ObjectNode request = json.createObjectNode();
        // deepCopy gives the request its own nodes, so the sender and receiver later passed to
        // createCargo stay out of this tree.
        request.putObject("request").putArray("counterparts").add(sender.deepCopy()).add(receiver.deepCopy());
        JobTestSupport.rpc("RequestExtendedPersonalArea.Create", request, token);

        // The cargo must be created after the identity check, so that it links to the counterparts
        // the client now acts for.
        String cargoIndex = JobTestSupport.createCargo(token, sender, receiver, JobTestSupport.MSK_01, JobTestSupport.ZEL_01, 2);

        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        // Loaded again because the identity check changed the areas; ownOnly predates it.
        LinkedPersonalAreas areas = NetworkServiceV2_1.with(context).api().getCisInfo(new ListParams()).blockingGet().getCis().getAreas();
        ArrayList<CounterpartRoleType> roles = SuspensionCounterpartActivity.getCounterpartForSuspend(ocr, areas);
        // The radio rows follow this order, so row 0 is the sender and row 1 is the receiver.
        assertEquals(Arrays.asList(CounterpartRoleType.SENDER, CounterpartRoleType.RECEIVER), roles);

        // Several roles: the cargo menu opens the counterpart step, the first one checked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuspensionCounterpartActivity.startActivity(host, ocr, areas, roles, 313);
        Intent pickIntent = shadowOf(host).getNextStartedActivity();
        SuspensionCounterpartActivity pick = Robolectric.buildActivity(SuspensionCounterpartActivity.class, pickIntent).setup().get();
        RadioGroup group = pick.findViewById(R.id.radio_counterparties_group);
        assertEquals(2, group.getChildCount());
        JobTestSupport.assertWorded(pick.getWindow().getDecorView(), R.id.close, R.id.title, R.id.button_next);
        assertEquals(Color.WHITE, ((TextView) pick.findViewById(R.id.cargo_code)).getCurrentTextColor());
        assertEquals("Петров Пётр", ((RadioButton) group.getChildAt(1)).getText().toString().trim());
        assertEquals(group.getChildAt(0).getId(), group.getCheckedRadioButtonId());
        // The number stands beside the close icon on the bar's row; the title, the rows and the
        // continue button, a button in look, keep off the left edge.
        JobTestSupport.waitUntil(() -> group.getHeight() > 0);
        View close = pick.findViewById(R.id.close), pickNumber = pick.findViewById(R.id.cargo_code);
        JobTestSupport.assertBeside(close, pickNumber);
        assertTrue(JobTestSupport.leftInWindow(pick.findViewById(R.id.title)) > 0 && JobTestSupport.leftInWindow(group.getChildAt(0)) > 0
                && JobTestSupport.leftInWindow(pick.findViewById(R.id.button_next)) > 0);
        JobTestSupport.assertButton(pick.findViewById(R.id.button_next));

        // Picking row 1 switches the role to the receiver, as the intent's extra confirms below.
        group.getChildAt(1).performClick();
        pick.findViewById(R.id.button_next).performClick();
        Intent infoIntent = shadowOf(pick).getNextStartedActivity();
        assertEquals(SuspensionInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        assertEquals(CounterpartRoleType.RECEIVER, infoIntent.getSerializableExtra("COUNTERPART_ROLE_TYPE"));

        // The order to read is made out from the receiver.
        SuspensionInfoActivity info = Robolectric.buildActivity(SuspensionInfoActivity.class, infoIntent).setup().get();
        info.findViewById(R.id.read_order).performClick();
        Intent orderIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(SuspensionOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        SuspensionOrderActivity orderScreen = Robolectric.buildActivity(SuspensionOrderActivity.class, orderIntent).setup().get();
        String applier = ((TextView) orderScreen.findViewById(R.id.applier_info)).getText().toString();
        assertTrue(applier, applier.contains("Петров Пётр") && applier.contains("222222"));
        assertTrue(((TextView) orderScreen.findViewById(R.id.forwarder_order)).getText().toString().contains(cargoIndex));
        assertNotNull(((ImageView) orderScreen.findViewById(R.id.close)).getDrawable());
        // The title stands beside the close icon, and the order's text keeps off the left edge.
        JobTestSupport.waitUntil(() -> orderScreen.findViewById(R.id.applier_info).getHeight() > 0);
        JobTestSupport.assertBeside(orderScreen.findViewById(R.id.close), orderScreen.findViewById(R.id.title));
        assertTrue(JobTestSupport.leftInWindow(orderScreen.findViewById(R.id.applier_info)) > 0);
        orderScreen.findViewById(R.id.close).performClick();
        assertTrue(orderScreen.isFinishing());

        // The suspension done, its result goes back to the cargo menu and the step closes.
        assertFalse(pick.isFinishing());
        // The result comes back against the intent the pick step started. RESULT_OK makes the step
        // finish and pass RESULT_OK on to the cargo menu.
        shadowOf(pick).receiveResult(infoIntent, Activity.RESULT_OK, new Intent());
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    }
}
