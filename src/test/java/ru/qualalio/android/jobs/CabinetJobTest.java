package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.jobs.JobSupport.nextStartedActivity;
import static ru.qualalio.android.jobs.JobSupport.waitUntil;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltySuccessFragment;
import ru.qualalio.stub.server.QualalioServer;

/** The signed-in user's cabinet tab: job 18 (loyalty program) and job 24 (contact support). */
@RunWith(RobolectricTestRunner.class)
public class CabinetJobTest {

    private static final int[] KEYS = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4,
            R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};

    @Before
    public void setUp() throws Exception {
        JobSupport.startServer();
        JobSupport.signIn("9161234567", "secret12");
        TutorialData.INSTANCE.setComplete(true);
    }

    @After
    public void tearDown() {
        JobSupport.stopServer();
        // The flag outlives the test's Application; a later fresh start expects the tutorial.
        TutorialData.INSTANCE.setComplete(false);
    }

    /** Registration by SMS code: a wrong code is refused, the right one joins the program. */
    @Test
    public void userJoinsTheLoyaltyProgram() {
        MainActivity main = cabinet();
        main.getSelectedFragment().requireView().findViewById(R.id.kilometer_privileges_container).performClick();
        waitUntil(() -> main.getSelectedFragment() instanceof ProgramLoyaltyLandingFragment);
        main.getSelectedFragment().requireView().findViewById(R.id.register_button).performClick();
        waitUntil(() -> main.getSelectedFragment() instanceof ProgramLoyaltyRegisterFragment);

        ProgramLoyaltyRegisterFragment register = (ProgramLoyaltyRegisterFragment) main.getSelectedFragment();
        register.requireView().findViewById(R.id.accept_rules_cb).performClick();
        View next = register.requireView().findViewById(R.id.next_button);
        assertTrue(next.isEnabled());
        next.performClick();
        waitUntil(() -> codeDialog(register) != null && codeDialog(register).getView() != null);
        String code = QualalioServer.lastCode("9161234567");

        type(codeDialog(register), code.equals("0000") ? "1111" : "0000");
        waitUntil(() -> main.getString(R.string.req_code_incorrect_code).equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 4; i++) {
            codeDialog(register).requireView().findViewById(R.id.delete).performClick();
        }
        type(codeDialog(register), code);
        waitUntil(() -> main.getSelectedFragment() instanceof ProgramLoyaltySuccessFragment);
    }

    @Test
    public void supportChatOpensFromTheCabinet() {
        MainActivity main = cabinet();
        main.getSelectedFragment().requireView().findViewById(R.id.fragment_profile_telegram_image).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://www.telegram.me/support_bot", chat.getDataString());
    }

    private static MainActivity cabinet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.handleMainMenuItem(3);
        waitUntil(() -> main.getSelectedFragment() instanceof FragmentAdditional
                && main.getSelectedFragment().getView() != null);
        return main;
    }

    private static DialogInputSMSCode codeDialog(Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogInputSMSCode) {
                return (DialogInputSMSCode) child;
            }
        }
        return null;
    }

    private static void type(DialogInputSMSCode dialog, String code) {
        for (char digit : code.toCharArray()) {
            dialog.requireView().findViewById(KEYS[digit - '0']).performClick();
        }
    }
}
