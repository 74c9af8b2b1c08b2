/*
 * Robolectric tests drive the profile settings screen, the phone-code confirmation screen and the
 * logout controller against a stub server reached through QualalioServer. Before each test, setUp
 * signs in one phone and stores a push token with all three push flags on. After each test,
 * tearDown clears the token and its updated flag. Saving always goes through save, which selects
 * the options menu's first item the way a tap would. Robolectric records started activities
 * without running them, so each test builds the code screen from the recorded intent and hands its
 * result back with receiveResult. Asynchronous work is awaited with waitUntil.
 */
package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.cabinet;
import static ru.qualalio.android.activity.JobTestSupport.leftInWindow;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.ProfileChangePhoneNumberCodeActivity;
import ru.qualalio.android.activity.ProfileSettingsActivity;
import ru.qualalio.android.controller.LogoutController;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.PushData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.fragment.FragmentProfileSettings;
import ru.qualalio.android.helper.PhoneHelper;
import ru.qualalio.android.network.model.request.ProfileEmailRequest;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.stub.server.QualalioServer;

/** A signed-in user's settings (notifications, phones, e-mails) and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        // Signing in takes the ten-digit number; the tests later expect the stored phone to read
        // "+79161234567".
        JobTestSupport.signIn("9161234567");
        // A non-empty token is stored here, and tearDown resets it to an empty string.
        SharedPreferencesManager.savePushToken("device-token-1");
        PushData pushData = PushData.create(app());
        // All three flags start on, so a test that turns news off can check that statuses stayed
        // true and only news changed.
        pushData.setPushEnabled(true);
        pushData.setNewsEnabled(true);
        pushData.setStatusesEnabled(true);
    }

    @After
    public void tearDown() {
        // The app-wide preferences outlive the test's Application.
        SharedPreferencesManager.savePushToken("");
        // Clearing the updated flag as well keeps the next test from starting with it set.
        SharedPreferencesManager.setPushTokenUpdated(false);
    }

    @Test
    public void turningNewsOffIsRegisteredAndKept() {
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // fragment's views exist and can be measured.
        ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        FragmentProfileSettings fragment = (FragmentProfileSettings) activity.getSelectedFragment();
        Checkable newsSwitch = fragment.requireView().findViewById(R.id.notificationsNews).findViewById(R.id.switchCompat);
        // The cargo-status row must start at or below the toolbar's bottom edge, so the toolbar
        // does not cover it.
        assertTrue(topInWindow(fragment.requireView().findViewById(R.id.notificationsCargoStatus))
                >= bottomInWindow(activity.findViewById(R.id.toolbar)));
        assertTrue(newsSwitch.isChecked());
        // The click goes to the whole news row rather than the switch, so the row itself is
        // expected to toggle its switch.
        fragment.requireView().findViewById(R.id.notificationsNews).performClick();
        assertFalse(newsSwitch.isChecked());

        save(activity);
        // Saving finishes the activity asynchronously, so the preferences are read back only once
        // it is finishing.
        waitUntil(activity::isFinishing);
        PushData saved = PushData.create(activity);
        assertFalse(saved.getNewsEnabled());
        assertTrue(saved.getStatusesEnabled());
    }

    /**
     * From the cabinet's settings row: the e-mail, the additional phone field with its "+", the
     * additional e-mail, the new e-mail field and the app's version show; "+" lists the typed phone,
     * and saving adds that phone, once confirmed by its code, and sends the new e-mail to the server.
     */
    @Test
    public void cabinetSettingsShowEveryFieldAndSendTheNewEmail() throws Exception {
        // The first e-mail added is expected to become the main e-mail, which the wait below
        // checks; the second shows as an additional e-mail.
        NetworkService.with(app()).api().addEmail(new ProfileEmailRequest("ivanov@example.com")).blockingGet();
        NetworkService.with(app()).api().addEmail(new ProfileEmailRequest("ivan@example.org")).blockingGet();
        TutorialData.INSTANCE.setComplete(true);
        MainActivity main = cabinet();
        // The cabinet loads the profile asynchronously; this waits until UserData holds the main
        // e-mail before the layout is checked.
        waitUntil(() -> "ivanov@example.com".equals(UserData.create(app()).getEmail()));
        View settingsRow = main.getSelectedFragment().requireView().findViewById(R.id.settings);
        waitUntil(settingsRow::isShown);
        // The cabinet's contact icons stand in one row, side by side.
        View telegram = main.findViewById(R.id.fragment_profile_telegram_image);
        View whatsapp = main.findViewById(R.id.fragment_profile_whatsapp_image);
        View phone = main.findViewById(R.id.fragment_profile_phone_image);
        JobTestSupport.assertApart(telegram, whatsapp);
        JobTestSupport.assertApart(whatsapp, phone);
        assertEquals(topInWindow(telegram), topInWindow(whatsapp));
        assertEquals(topInWindow(telegram), topInWindow(phone));
        // The balance and the contact line keep off the screen's edge.
        assertTrue(JobTestSupport.leftInWindow(main.findViewById(R.id.balance)) > 0);
        assertTrue(JobTestSupport.leftInWindow(main.findViewById(R.id.fragment_profile_contact_us_tv)) > 0);
        settingsRow.performClick();

        // The intent the cabinet's row click started is reused, so the settings screen gets the
        // same extras it would on a device.
        ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class,
                nextStartedActivity(ProfileSettingsActivity.class)).setup().get();
        View screen = activity.getSelectedFragment().requireView();
        TextView email = screen.findViewById(R.id.email);
        assertTrue(email.isShown());
        assertEquals("ivanov@example.com", email.getText().toString());
        TextView additional = screen.findViewById(R.id.phoneAdditional);
        assertTrue(additional.isShown());
        assertTrue(screen.findViewById(R.id.addAdditionalPhone).isShown());
        // The "+" stands on the additional phone field's line, beside it; the fields keep off the screen's edge.
        View add = screen.findViewById(R.id.addAdditionalPhone);
        JobTestSupport.assertApart(additional, add);
        // The vertical ranges overlap: the "+" starts above the field's bottom and ends below its
        // top, so both share at least one pixel row.
        assertTrue(topInWindow(add) < bottomInWindow(additional) && bottomInWindow(add) > topInWindow(additional));
        assertTrue(leftInWindow(additional) > 0);
        // The additional e-mail's row shows that e-mail alone; the new e-mail field under it, its field alone.
        ViewGroup emails = screen.findViewById(R.id.emailsContainer);
        // Exactly two rows are expected: the existing additional e-mail and the blank field for a
        // new one.
        assertEquals(2, emails.getChildCount());
        assertEquals("ivan@example.org", ((TextView) emails.getChildAt(0).findViewById(R.id.phone)).getText().toString());
        assertFalse(emails.getChildAt(0).findViewById(R.id.editText).isShown());
        assertFalse(emails.getChildAt(1).findViewById(R.id.phone).isShown());
        TextView newEmail = emails.getChildAt(1).findViewById(R.id.editText);
        assertTrue(newEmail.isShown());
        assertEquals(activity.getString(R.string.new_email), newEmail.getHint().toString());
        TextView version = screen.findViewById(R.id.version);
        assertTrue(version.isShown());
        assertTrue(version.getText().toString().startsWith("v "));

        additional.setText("9167778899");
        // Pressing "+" moves the typed ten digits into the phone list, formatted as the next
        // assertion shows: 9167778899 becomes "+7 (916) 777-88-99".
        screen.findViewById(R.id.addAdditionalPhone).performClick();
        ViewGroup phones = screen.findViewById(R.id.phonesContainer);
        assertEquals(1, phones.getChildCount());
        assertEquals("+7 (916) 777-88-99", ((TextView) phones.getChildAt(0).findViewById(R.id.phone)).getText().toString());
        newEmail.setText("petrov@example.com");

        save(activity);
        // The listed phone is confirmed with the code sent to it, then the e-mail is sent.
        Intent codeScreen = nextStartedActivity(ProfileChangePhoneNumberCodeActivity.class);
        ProfileChangePhoneNumberCodeActivity confirm = Robolectric.buildActivity(ProfileChangePhoneNumberCodeActivity.class, codeScreen).setup().get();
        ((TextView) confirm.findViewById(R.id.editText)).setText(QualalioServer.lastCode("9167778899"));
        confirm.findViewById(R.id.submit).performClick();
        waitUntil(confirm::isFinishing);
        // The confirmation result is handed back by hand; the settings screen then goes on to send
        // the e-mail and finish.
        shadowOf(activity).receiveResult(codeScreen, Activity.RESULT_OK, new Intent());
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.email_sended), ShadowToast.getTextOfLatestToast());
        // Both checks ask the server for the profile rather than trusting the screen. The phone
        // list is matched through toString, which works whatever type its elements have.
        assertTrue(NetworkService.with(app()).api().getProfile("{}").blockingGet().getProfile()
                .getAdditionalEmails().contains("petrov@example.com"));
        assertTrue(NetworkService.with(app()).api().getProfile("{}").blockingGet().getProfile()
                .getAdditionalPhones().toString().contains("9167778899"));
    }

    /** An unfinished main phone is refused before anything is sent or saved. */
    @Test
    public void unfinishedPhoneIsRefused() {
        ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        FragmentProfileSettings fragment = (FragmentProfileSettings) activity.getSelectedFragment();
        fragment.requireView().findViewById(R.id.notificationsNews).performClick();
        ((TextView) fragment.requireView().findViewById(R.id.phone)).setText("+7 (916) 123-45");

        save(activity);
        assertEquals(activity.getString(R.string.empty_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // News is still on although its row was clicked, which shows validation stopped the save
        // before the push flags were written.
        assertTrue(PushData.create(activity).getNewsEnabled());
    }

    /** A new main phone is confirmed with the code sent to it; a wrong code leaves the old phone. */
    @Test
    public void newMainPhoneNeedsTheCodeSentToIt() {
        ActivityController<ProfileSettingsActivity> settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup();
        FragmentProfileSettings fragment = (FragmentProfileSettings) settings.get().getSelectedFragment();
        ((TextView) fragment.requireView().findViewById(R.id.phone)).setText("+7 (916) 765-43-21");
        save(settings.get());
        // The next started activity is read without a class filter, then its component is checked
        // to be the code screen.
        Intent codeScreen = nextStartedActivity();
        assertEquals(ProfileChangePhoneNumberCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        ProfileChangePhoneNumberCodeActivity confirm = Robolectric.buildActivity(ProfileChangePhoneNumberCodeActivity.class, codeScreen).setup().get();
        TextView code = confirm.findViewById(R.id.editText);
        assertTrue(topInWindow(confirm.findViewById(R.id.text_view_phone_title)) >= bottomInWindow(confirm.findViewById(R.id.toolbar)));
        // The code field keeps off the screen's edge and "continue" looks a button.
        TextView submit = confirm.findViewById(R.id.submit);
        assertTrue(leftInWindow(code) > 0 && leftInWindow(submit) > 0);
        JobTestSupport.assertButton(submit);
        String sent = QualalioServer.lastCode("9167654321");
        // The wrong code always differs from the sent one: if "0000" was sent, "1111" is typed;
        // otherwise "0000" is typed. For example, a sent "4821" gives "0000".
        code.setText(sent.equals("0000") ? "1111" : "0000");
        confirm.findViewById(R.id.submit).performClick();
        // Any toast counts as the refusal. After it the screen must stay open and the stored phone
        // must still be the signed-in one.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(confirm.isFinishing());
        assertEquals("+79161234567", UserData.create(app()).getPhone());

        code.setText(sent);
        confirm.findViewById(R.id.submit).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Only the last ten digits are compared, so the check holds whatever prefix or formatting
        // the stored phone carries.
        assertEquals("9167654321", PhoneHelper.getLastTenNumbers(UserData.create(app()).getPhone()));

        // The settings screen finishes only after it receives the code screen's OK result.
        shadowOf(settings.get()).receiveResult(codeScreen, Activity.RESULT_OK, new Intent());
        waitUntil(settings.get()::isFinishing);
    }

    /** Logging out waits for the server to drop the device; without an answer the session stays. */
    @Test
    public void logoutNeedsTheServer() {
        // The base URL is kept before stopping, so the server can restart on the same port.
        String base = QualalioServer.baseUrl();
        QualalioServer.stop();
        AtomicReference<String> outcome = new AtomicReference<>();
        // With the server down, the logout must report onError and leave the stored phone in
        // place.
        LogoutController.logout(app(), false, listener(outcome));
        waitUntil(() -> outcome.get() != null);
        assertEquals("error", outcome.get());
        assertEquals("+79161234567", UserData.create(app()).getPhone());

        // The port is parsed from the saved URL, so a base ending in ":8080" restarts on 8080.
        // start's return value goes into the "qualalio.server" system property.
        System.setProperty("qualalio.server", QualalioServer.start(java.net.URI.create(base).getPort()));
        // Clearing the outcome makes the wait below see only the second call's result, not the
        // earlier "error".
        outcome.set(null);
        LogoutController.logout(app(), false, listener(outcome));
        waitUntil(() -> outcome.get() != null);
        assertEquals("ok", outcome.get());
        assertTrue(TextUtils.isEmpty(OAuthData.create(app()).getAccessToken()));
        assertTrue(TextUtils.isEmpty(UserData.create(app()).getPhone()));
    }

    /** The logout that the background tasks call on a dead session, with no one to tell, wipes the session too. */
    @Test
    public void logoutWithNoListenerStillSignsOut() {
        // This overload takes no listener, so the test polls for the access token to become empty
        // instead.
        LogoutController.logout(app());
        waitUntil(() -> TextUtils.isEmpty(OAuthData.create(app()).getAccessToken()));
        assertTrue(TextUtils.isEmpty(UserData.create(app()).getPhone()));
    }

    /**
     * Each callback writes "ok" or "error" into the AtomicReference, which lets a callback on
     * another thread publish its outcome to the polling test thread.
     */
    private static LogoutController.Listener listener(AtomicReference<String> outcome) {
        return new LogoutController.Listener() {
            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onError(Throwable t) {
                outcome.set("error");
            }
        };
    }

    /**
     * The options menu's first item is taken to be the save action. Dispatching it through
     * onMenuItemSelected with FEATURE_OPTIONS_PANEL runs the same handler a tap on that item
     * would.
     */
    private static void save(ProfileSettingsActivity activity) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
    }
}
