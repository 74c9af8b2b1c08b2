package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.idle;
import static ru.qualalio.android.activity.JobTestSupport.launchSplash;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.auth.AuthActivity;
import ru.qualalio.android.activity.auth.EnterCodeActivity;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.firebase.MessaginigHandler;
import ru.qualalio.android.fragment.FragmentTutorial;
import ru.qualalio.android.fragment.auth.FragmentCreatePassword;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;
import ru.qualalio.android.fragment.auth.FragmentRestorePassword;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The jobs that start from the program's start: onboarding, sign-in by phone with a password or
 * an SMS code, and a push notification received by the messaging service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobsTest {

    private static final String PHONE = "79990001122";

    @Rule
    public final TestRule server = JobTestSupport.server();

    /** The tutorial shows once; closing it leaves the guest on tracking the next time. */
    @Test
    public void onboardingShowsOnceThenTracking() {
        launchSplash(null);
        // Robolectric records a started activity instead of running it, so the splash's next
        // screen is built here from its intent.
        Intent next = nextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(main.getSelectedFragment() instanceof FragmentTutorial);
        assertFalse(TutorialData.getComplete());
        // The tutorial's page starts below the action bar that holds its close item.
        android.view.View toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertTrue(JobTestSupport.topInWindow(main.getSelectedFragment().requireView().findViewById(R.id.ivImage))
                >= JobTestSupport.bottomInWindow(toolbar));
        // The page keeps off the screen's edge and its "next" looks a button.
        android.widget.TextView nextPage = main.getSelectedFragment().requireView().findViewById(R.id.btnNext);
        assertTrue(JobTestSupport.leftInWindow(main.getSelectedFragment().requireView().findViewById(R.id.tvTitle)) > 0);
        JobTestSupport.assertButton(nextPage);

        // Back on the tutorial counts as closing it, and that is what marks the tutorial complete.
        main.onBackPressed();
        idle();
        assertTrue(TutorialData.getComplete());

        // Built with no intent, as at the next start. Only the completion flag saved above keeps
        // the tutorial from showing again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(again.getFragments().get(0) instanceof FragmentTracking);
    }

    /** A known phone is asked for its password; a wrong one is refused, the right one signs the user in. */
    @Test
    public void signInByPhoneAndPassword() {
        QualalioServer.registerUser(PHONE, "Secret123");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();

        typePhone(auth, PHONE);
        auth.findViewById(R.id.btnAuth).performClick();
        // The phone check is answered asynchronously. The password field exists only once the
        // password page is shown.
        waitUntil(() -> auth.findViewById(R.id.etPassword) != null);

        enter(auth, R.id.etPassword, "Wrong123");
        auth.findViewById(R.id.btnLogin).performClick();
        // The latest toast stays null until the refusal arrives.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(auth.getString(R.string.cis_error_wrong_pass), ShadowToast.getTextOfLatestToast());
        // A refused password must leave the user signed out.
        assertFalse(OAuthData.create(auth).isSigned());

        enter(auth, R.id.etPassword, "Secret123");
        auth.findViewById(R.id.btnLogin).performClick();
        // Success finishes the screen with RESULT_OK, checked next.
        waitUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(OAuthData.create(auth).isSigned());
    }

    /** An unknown phone gets an SMS code; a wrong code is refused, the sent one goes on. */
    @Test
    public void registerByPhoneWithSmsCode() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
        typePhone(auth, PHONE);
        auth.findViewById(R.id.btnAuth).performClick();

        // The unknown phone goes on to the code screen instead of a password page.
        Intent codeIntent = nextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        // The code the test server sent to this phone, or null if it sent none.
        String code = QualalioServer.lastCode(PHONE);
        assertNotNull(code);

        EnterCodeActivity enterCode = Robolectric.buildActivity(EnterCodeActivity.class, codeIntent).setup().get();
        idle();
        // Registration can't be skipped: the skip action is only for the code dialogs that offer it.
        assertFalse(enterCode.findViewById(R.id.skip_button).isShown());
        // The wrong code is chosen to differ from the one the server sent, so the refusal below is
        // certain whatever code was sent.
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(enterCode, wrong);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(enterCode.getString(R.string.cis_error_wrong_confirm_code), ShadowToast.getTextOfLatestToast());

        // The keypad keeps the four digits it has: the user deletes them before typing again.
        for (int i = 0; i < 4; i++) {
            enterCode.findViewById(R.id.delete).performClick();
        }
        type(enterCode, code);
        waitUntil(() -> enterCode.getSelectedFragment() instanceof FragmentCreatePassword);

        enter(enterCode, R.id.etPassword, "Secret123");
        enter(enterCode, R.id.etConfirmPassword, "Secret123");
        enterCode.findViewById(R.id.btnRegistration).performClick();
        waitUntil(() -> OAuthData.create(enterCode).isSigned());
        // Registration ends in a dialog. Its "later" button is what starts the main screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLater).performClick();
        Intent main = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(enterCode.isFinishing());
    }

    /**
     * A forgotten password is restored by an SMS code; the new one must match its repeat
     * and be strong enough before it is saved and the user signed in.
     */
    @Test
    public void restorePasswordBySmsCode() {
        QualalioServer.registerUser(PHONE, "Secret123");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
        auth.findViewById(R.id.btnRestorePassword).performClick();
        waitUntil(() -> auth.getSelectedFragment() instanceof FragmentRestorePassword);
        android.view.View restore = auth.getSelectedFragment().getView();
        // Restoring by phone shows the login field only; the e-mail field waits for the switch to e-mail.
        assertFalse(restore.findViewById(R.id.etEmail).isShown());
        EditText login = restore.findViewById(R.id.etLogin);
        // Typed key by key, as typePhone does, but into the restore page's own login field.
        for (char c : PHONE.toCharArray()) {
            login.append(String.valueOf(c));
        }
        idle();
        restore.findViewById(R.id.btnRestore).performClick();

        Intent codeIntent = nextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        EnterCodeActivity enterCode = Robolectric.buildActivity(EnterCodeActivity.class, codeIntent).setup().get();
        idle();
        type(enterCode, QualalioServer.lastCode(PHONE));
        waitUntil(() -> enterCode.getSelectedFragment() instanceof FragmentCreatePassword);

        enter(enterCode, R.id.etPassword, "NewPass123");
        // Both passwords are otherwise alike and differ only in the last character, so only the
        // equality check can refuse them.
        enter(enterCode, R.id.etConfirmPassword, "NewPass124");
        enterCode.findViewById(R.id.btnRegistration).performClick();
        idle();
        assertEquals(enterCode.getString(R.string.cis_error_pass_must_be_equals), ShadowToast.getTextOfLatestToast());

        // The pair is equal, so only the strength check can refuse it.
        enter(enterCode, R.id.etPassword, "newpass");
        enter(enterCode, R.id.etConfirmPassword, "newpass");
        enterCode.findViewById(R.id.btnRegistration).performClick();
        idle();
        assertEquals(enterCode.getString(R.string.cis_error_pass_not_valid), ShadowToast.getTextOfLatestToast());
        // Neither refusal may sign the user in.
        assertFalse(OAuthData.create(enterCode).isSigned());

        enter(enterCode, R.id.etPassword, "NewPass123");
        enter(enterCode, R.id.etConfirmPassword, "NewPass123");
        enterCode.findViewById(R.id.btnRegistration).performClick();
        Intent main = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(OAuthData.create(enterCode).isSigned());
    }

    /**
     * "Forgot password" on the password screen of a phone whose country was picked: the
     * restore screen keeps the phone, its prefix shown, and the code goes to that phone.
     */
    @Test
    public void restoreFromThePasswordScreenKeepsThePhoneOfThePickedCountry() {
        QualalioServer.registerUser(PHONE, "Secret123");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
        typePhone(auth, PHONE);
        // The prefix opens the list of country codes.
        auth.findViewById(R.id.tvPrefix).performClick();
        waitUntil(() -> auth.findViewById(R.id.rvCodes) != null
                && JobTestSupport.viewWithText(auth.findViewById(R.id.rvCodes), "Россия") != null);
        android.view.ViewGroup codes = auth.findViewById(R.id.rvCodes);
        // Only rows bound as children are searched. Every bound row naming the country is clicked.
        for (int i = 0; i < codes.getChildCount(); i++) {
            if (JobTestSupport.viewWithText(codes.getChildAt(i), "Россия") != null) codes.getChildAt(i).performClick();
        }
        idle();
        auth.findViewById(R.id.btnAuth).performClick();
        waitUntil(() -> auth.getSelectedFragment() instanceof FragmentEnterPassword && auth.getSelectedFragment().getView() != null);
        auth.getSelectedFragment().requireView().findViewById(R.id.btnRestorePassword).performClick();
        waitUntil(() -> auth.getSelectedFragment() instanceof FragmentRestorePassword);
        // The phone is put in once the keyboard's delay has passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.view.View restore = auth.getSelectedFragment().getView();
        assertTrue(restore.findViewById(R.id.tvPrefix).isShown());
        restore.findViewById(R.id.btnRestore).performClick();
        nextStartedActivity(EnterCodeActivity.class);
        assertNotNull(QualalioServer.lastCode(PHONE));
    }

    /** A cargo-status push delivered to the app's messaging service is posted as a notification. */
    @Test
    public void cargoPushIsNotified() {
        Bundle fcm = new Bundle();
        // The type selects the cargo-status handling. The id becomes the notification's title, as
        // asserted below.
        fcm.putString(MessaginigHandler.KEY_TYPE, "cargostatus");
        fcm.putString(MessaginigHandler.KEY_ID, "1234567890");
        // A message with a notification part, as FCM delivers it.
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.notification.body", "Груз прибыл");
        // The service is called directly, as on a delivery, with a RemoteMessage built from the
        // bundle.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
        idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: posting it twice fails here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("1234567890", notification.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Груз прибыл", notification.extras.getString(android.app.Notification.EXTRA_TEXT));
    }

    private static void enter(Activity activity, int id, String text) {
        android.view.View view = activity.findViewById(id);
        // The id may name the field itself or a wrapper that holds an EditText with id edittext. A
        // wrapper without one gives null, and setText then fails.
        EditText field = view instanceof EditText ? (EditText) view : view.findViewById(R.id.edittext);
        field.setText(text);
        // Lets the work posted by the field's watchers run before the caller clicks anything.
        idle();
    }

    /** Types the phone key by key, as the login field's mask expects (its first key picks the prefix). */
    private static void typePhone(Activity activity, String phone) {
        EditText field = activity.findViewById(R.id.etLogin);
        for (char c : phone.toCharArray()) {
            field.append(String.valueOf(c));
        }
        idle();
    }

    /** Taps the digits on the code screen's own keypad. */
    private static void type(Activity activity, String digits) {
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char c : digits.toCharArray()) {
            // A digit character indexes its own key: '7' - '0' = 7 gives R.id.add7. Any non-digit
            // character falls outside 0..9 and throws ArrayIndexOutOfBoundsException.
            activity.findViewById(keys[c - '0']).performClick();
        }
        idle();
    }
}
