/*
 * Robolectric tests for the support actions: the cabinet's call button, the chat buttons, the
 * licence screen and the offer of a newer store version. Each test starts from a signed-in user
 * with the tutorial marked complete. Most tests click a view and read the Intent that was started
 * next. The update test swaps AppUpdateManagerFactory for a shadow that returns the
 * FakeAppUpdateManager held in a static field, so the field must be set before the program starts.
 * The version-shown preference is reset afterwards because it outlives the test.
 */
package ru.qualalio.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.cabinet;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.startProgram;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import ru.qualalio.android.R;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.LicenseActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.OfferRefreshAppVersionActivity;
import ru.qualalio.android.activity.SplashActivity;
import ru.qualalio.android.data.TutorialData;

/** Contact support, the licence text and the offer of a new app version (the QR scan: PaymentJobTest). */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        // Every test here acts as this signed-in phone number, set up before any activity is
        // built.
        JobTestSupport.signIn("9161234567");
        // Set before any activity is built, so the screens a test opens see the tutorial as done.
        TutorialData.INSTANCE.setComplete(true);
    }

    @After
    public void tearDown() {
        // The app-wide preferences outlive the test's Application.
        SharedPreferencesManager.setAppVersionShowedToUser(0);
    }

    /** "Call" in the cabinet without a location fix dials the company's number. */
    @Test
    public void callWithLocationOffDialsTheCompanyNumber() {
        // Location is switched off through the shadow LocationManager before the cabinet opens, so
        // the phone button runs without a location fix.
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MainActivity main = cabinet();
        main.getSelectedFragment().requireView().findViewById(R.id.fragment_profile_phone_image).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The data string is decoded before the comparison, so percent-encoded characters in the
        // number still match the resource text.
        assertEquals("tel:" + main.getString(R.string.request_phone_number), Uri.decode(dial.getDataString()));
    }

    /** The support chats open in their apps when installed, else as web links. */
    @Test
    public void chatsOpenTheirAppOrTheWeb() {
        MainActivity main = cabinet();
        android.view.View cabinet = main.getSelectedFragment().requireView();
        cabinet.findViewById(R.id.fragment_profile_telegram_image).performClick();
        // No chat app is installed yet, so Telegram opens as a web link.
        assertEquals("http://www.telegram.me/support_bot", nextStartedActivity().getDataString());
        cabinet.findViewById(R.id.fragment_profile_whatsapp_image).performClick();
        // With WhatsApp absent, the intent names no package and is left for any handler to
        // resolve.
        assertEquals(null, nextStartedActivity().getPackage());

        // Registering the packages with the shadow PackageManager makes the same clicks below take
        // the installed-app branch.
        install("org.telegram.messenger");
        install("com.whatsapp");
        cabinet.findViewById(R.id.fragment_profile_telegram_image).performClick();
        assertEquals("tg://resolve?domain=support_bot", nextStartedActivity().getDataString());
        cabinet.findViewById(R.id.fragment_profile_whatsapp_image).performClick();
        assertEquals("com.whatsapp", nextStartedActivity().getPackage());
    }

    @Test
    public void licenceShowsTheAgreementText() {
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertTrue(((TextView) licence.findViewById(R.id.text)).getText().length() > 100);
        // The text's top at or below the toolbar's bottom means the toolbar does not cover the
        // agreement.
        assertTrue(topInWindow(licence.findViewById(R.id.text)) >= bottomInWindow(licence.findViewById(R.id.toolbar)));
    }

    /**
     * The store's newer version is offered once after the splash screen's loading; "update" opens the
     * store's update flow, "later" goes on; the next start, or a store without an update, goes to the main screen.
     */
    @Test
    @Config(shadows = StoreUpdates.class)
    public void newStoreVersionIsOfferedOnce() {
        // The shadowed factory hands back whatever this field holds, so it must be set before
        // startProgram runs the splash screen.
        StoreUpdates.store = new FakeAppUpdateManager(app());
        // 7001 is the version code the fake store offers; it is expected to come back unchanged in
        // the offer's extra.
        StoreUpdates.store.setUpdateAvailable(7001);
        Intent offer = startProgram();
        assertEquals(OfferRefreshAppVersionActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(7001, offer.getIntExtra(SplashActivity.APP_VERSION_OFFERED_KEY, 0));

        OfferRefreshAppVersionActivity activity = Robolectric.buildActivity(OfferRefreshAppVersionActivity.class, offer).setup().get();
        activity.findViewById(R.id.offer_refresh_update_button).performClick();
        // Runs the work the click posted to the main looper, so the fake manager has started its
        // flow before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(StoreUpdates.store.isImmediateFlowVisible());
        activity.findViewById(R.id.offer_refresh_later_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The offer was already shown once, so a second start skips it and goes straight to the
        // main screen.
        assertEquals(MainActivity.class.getName(), startProgram().getComponent().getClassName());
        StoreUpdates.store.setUpdateNotAvailable();
        // Clearing the shown marker isolates the case of a store with no update from the
        // shown-once case above.
        SharedPreferencesManager.setAppVersionShowedToUser(0);
        assertEquals(MainActivity.class.getName(), startProgram().getComponent().getClassName());
    }

    /** The store as the app's update check sees it: the update manager its factory makes. */
    @Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
    public static class StoreUpdates {
        /**
         * Static because Robolectric calls the shadow's static create; each test that uses this
         * shadow must assign it.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // The context is ignored; every caller gets the same fake manager.
            return store;
        }
    }

    /**
     * Builds a minimal enabled package and registers it with the shadow PackageManager, so lookups
     * by that name find an installed app.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app().getPackageManager()).installPackage(info);
    }
}
