/*
 * Drives joining the loyalty program through the cabinet against a stub server that is started for
 * each test. Each test signs in with PHONE and then walks from the cabinet's privileges row to the
 * landing page and on to the register page. There it accepts the rules and presses "next", which
 * sends an SMS code. The code dialog is found among the register fragment's child fragments and
 * filled in by clicking keypad keys looked up in KEYS. The right code, read back from the stub
 * server for PHONE, must lead to the thanks page and then the member's page. A different code must
 * raise the incorrect-code toast, keep the register page, and leave the server's phone lookup
 * failing.
 */
package ru.qualalio.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.activity.JobTestSupport.cabinet;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.leftInWindow;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltySuccessFragment;
import ru.qualalio.stub.server.QualalioServer;

/** Joining the loyalty program from the cabinet with the code sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobTest {

    private static final String PHONE = "9161234567";
    /**
     * Indexed by digit value, so KEYS[7] must be R.id.add7; type relies on this order.
     */
    private static final int[] KEYS = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4,
            R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};

    /**
     * As a JUnit rule the stub server is applied around each test, so both tests start from its
     * initial state.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        // Sign-in and the finished tutorial must be in place before cabinet() opens MainActivity.
        JobTestSupport.signIn(PHONE);
        TutorialData.INSTANCE.setComplete(true);
    }

    /** The user joins with the right code; the cabinet then opens the member's page. */
    @Test
    public void userJoinsAndThenSeesTheMembersPage() {
        MainActivity main = cabinet();
        ProgramLoyaltyRegisterFragment register = openRegistration(main);
        register.requireView().findViewById(R.id.accept_rules_cb).performClick();
        register.requireView().findViewById(R.id.next_button).performClick();
        // The code is only sent once "next" is pressed, so lastCode(PHONE) has to be read after
        // that click and after the dialog is up.
        type(codeDialog(register), QualalioServer.lastCode(PHONE));
        waitUntil(() -> main.getSelectedFragment() instanceof ProgramLoyaltySuccessFragment);
        // The thanks page is laid over the cabinet, which stays beneath it: it hides it.
        View thanks = main.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(thanks, R.id.stars_icon);
        JobTestSupport.assertApart(main.findViewById(R.id.statusBarBg), thanks.findViewById(R.id.stars_icon));
        assertNotNull(thanks.getBackground());
        assertTrue(leftInWindow(thanks.findViewById(R.id.thank_text)) > 0 && leftInWindow(thanks.findViewById(R.id.goToLkBtn)) > 0);

        // A second MainActivity is opened to check that a fresh cabinet now sees the membership.
        MainActivity again = cabinet();
        // The cabinet shows the member's balance once the program knows the phone.
        String guestText = HtmlCompat.fromHtml(again.getString(R.string.registration_pecov_privileges, 200), 0).toString();
        waitUntil(() -> {
            CharSequence text = ((TextView) again.getSelectedFragment().requireView().findViewById(R.id.kilometer_privileges_tv)).getText();
            return text.length() > 0 && !text.toString().equals(guestText);
        });
        again.getSelectedFragment().requireView().findViewById(R.id.kilometer_privileges_container).performClick();
        waitUntil(() -> again.getSelectedFragment() instanceof ProgramLoyaltyLKFragment);
    }

    /** Without the rules accepted "next" stays off; a wrong code is refused and joins nothing. */
    @Test
    public void registrationNeedsTheRulesAndTheRightCode() throws Exception {
        MainActivity main = cabinet();
        ProgramLoyaltyRegisterFragment register = openRegistration(main);
        View next = register.requireView().findViewById(R.id.next_button);
        assertFalse(next.isEnabled());
        JobTestSupport.assertWorded(register.requireView(), R.id.back_button_iv, R.id.phone_hint, R.id.input_phone,
                R.id.rules_text);
        // The page keeps side room: the arrow, the phone field and "next" stand off the left edge.
        View page = register.requireView();
        assertTrue(leftInWindow(page.findViewById(R.id.back_button_iv)) > 0 && leftInWindow(page.findViewById(R.id.input_phone)) > 0
                && leftInWindow(next) > 0);
        // The rules' checkbox stands on the line of its label, beside it.
        View box = register.requireView().findViewById(R.id.accept_rules_cb);
        View rules = register.requireView().findViewById(R.id.rules_text);
        JobTestSupport.assertApart(box, rules);
        // The message carries both coordinates so a failure shows how far apart the two views are.
        assertTrue(topInWindow(rules) + " " + bottomInWindow(box), topInWindow(rules) < bottomInWindow(box));
        JobTestSupport.assertApart(register.requireView().findViewById(R.id.phone_explain), rules);
        register.requireView().findViewById(R.id.accept_rules_cb).performClick();
        assertTrue(next.isEnabled());
        next.performClick();

        DialogInputSMSCode dialog = codeDialog(register);
        String code = QualalioServer.lastCode(PHONE);
        // The typed code always differs from the one sent: "2222" if the server sent "1111",
        // otherwise "1111".
        type(dialog, code.equals("1111") ? "2222" : "1111");
        waitUntil(() -> main.getString(R.string.req_code_incorrect_code).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getSelectedFragment() instanceof ProgramLoyaltyRegisterFragment);
        // The lookup by phone, with 7 prepended to the ten digits, must still fail with this code
        // after the refused attempt.
        assertEquals(-34102, rpcError("MNZInfoByPhone.Get", "{\"phone\":\"7" + PHONE + "\"}"));
    }

    /**
     * Opens the landing page from the cabinet's privileges row and checks its three level rows,
     * its link colour and its side room. It then opens the register page and waits until that
     * page's view exists before returning it.
     */
    private static ProgramLoyaltyRegisterFragment openRegistration(MainActivity main) {
        main.getSelectedFragment().requireView().findViewById(R.id.kilometer_privileges_container).performClick();
        waitUntil(() -> main.getSelectedFragment() instanceof ProgramLoyaltyLandingFragment
                && main.getSelectedFragment().getView() != null);
        View landing = main.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(landing, R.id.register_button, R.id.loyalty_rules_link);
        // The server's three levels show as rows, each above the register button; the page keeps side room.
        RecyclerView levels = landing.findViewById(R.id.landing_list);
        // The rows are bound after the server's answer arrives, so the check waits for exactly
        // three children instead of reading them at once.
        waitUntil(() -> levels.getChildCount() == 3);
        JobTestSupport.shot(main, "LoyaltyJobTest.landing");
        assertNotNull(JobTestSupport.viewWithText(levels, "Золотой"));
        assertNotNull(JobTestSupport.viewWithText(levels, "Кешбэк 5%"));
        View last = levels.getChildAt(2);
        assertTrue(bottomInWindow(last) <= topInWindow(landing.findViewById(R.id.register_button)));
        assertTrue(leftInWindow(landing.findViewById(R.id.loyalty_rules_link)) > 0);
        // "Правила программы" is a blue link, as on the member's page.
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) landing.findViewById(R.id.loyalty_rules_link)).getCurrentTextColor());
        main.getSelectedFragment().requireView().findViewById(R.id.register_button).performClick();
        waitUntil(() -> main.getSelectedFragment() instanceof ProgramLoyaltyRegisterFragment
                && main.getSelectedFragment().getView() != null);
        JobTestSupport.shot(main, "LoyaltyJobTest.register");
        return (ProgramLoyaltyRegisterFragment) main.getSelectedFragment();
    }

    /**
     * A one-element array lets the lambda hand back its find. The loop keeps the last matching
     * dialog, and only a dialog whose view exists counts, so its keys can be clicked.
     */
    private static DialogInputSMSCode codeDialog(Fragment parent) {
        DialogInputSMSCode[] found = new DialogInputSMSCode[1];
        waitUntil(() -> {
            for (Fragment child : parent.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogInputSMSCode && child.getView() != null) {
                    found[0] = (DialogInputSMSCode) child;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void type(DialogInputSMSCode dialog, String code) {
        for (char digit : code.toCharArray()) {
            // digit - '0' turns '0'..'9' into 0..9; any other character would index outside KEYS
            // and throw.
            dialog.requireView().findViewById(KEYS[digit - '0']).performClick();
        }
    }

    /**
     * Returns 0 if the call succeeds. Otherwise it relies on rpc raising an AssertionError whose
     * message holds the server's JSON error.
     */
    private static int rpcError(String method, String params) throws Exception {
        try {
            rpc(method, params);
            return 0;
        } catch (AssertionError e) {
            // The greedy ".*" picks the last "code": number on the line, e.g. a message ending in
            // {"code":-34102} yields -34102. With no match the message comes back unchanged and
            // parseInt throws.
            return Integer.parseInt(e.getMessage().replaceAll(".*\"code\":(-?\\d+).*", "$1"));
        }
    }
}
