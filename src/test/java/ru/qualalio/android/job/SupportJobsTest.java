package ru.qualalio.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.cabinet;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.startProgram;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.qualalio.android.R;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.LicenseActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.OfferRefreshAppVersionActivity;
import ru.qualalio.android.activity.SplashActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.qrcode.CaptureActivity;

/** Job 24: contact support, the licence text, the offer of a new app version and the QR scan. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        JobTestSupport.signIn("9161234567");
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
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MainActivity main = cabinet();
        main.getSelectedFragment().requireView().findViewById(R.id.fragment_profile_phone_image).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.request_phone_number), Uri.decode(dial.getDataString()));
    }

    /** The support chats open in their apps when installed, else as web links. */
    @Test
    public void chatsOpenTheirAppOrTheWeb() {
        MainActivity main = cabinet();
        android.view.View cabinet = main.getSelectedFragment().requireView();
        cabinet.findViewById(R.id.fragment_profile_telegram_image).performClick();
        assertEquals("http://www.telegram.me/support_bot", nextStartedActivity().getDataString());
        cabinet.findViewById(R.id.fragment_profile_whatsapp_image).performClick();
        assertEquals(null, nextStartedActivity().getPackage());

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
    }

    /**
     * The store's newer version is offered once after the splash screen's loading; "update" opens the
     * store's update flow, "later" goes on; the next start, or a store without an update, goes to the main screen.
     */
    @Test
    @Config(shadows = StoreUpdates.class)
    public void newStoreVersionIsOfferedOnce() {
        StoreUpdates.store = new FakeAppUpdateManager(app());
        StoreUpdates.store.setUpdateAvailable(7001);
        Intent offer = startProgram();
        assertEquals(OfferRefreshAppVersionActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(7001, offer.getIntExtra(SplashActivity.APP_VERSION_OFFERED_KEY, 0));

        OfferRefreshAppVersionActivity activity = Robolectric.buildActivity(OfferRefreshAppVersionActivity.class, offer).setup().get();
        activity.findViewById(R.id.offer_refresh_update_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(StoreUpdates.store.isImmediateFlowVisible());
        activity.findViewById(R.id.offer_refresh_later_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        assertEquals(MainActivity.class.getName(), startProgram().getComponent().getClassName());
        StoreUpdates.store.setUpdateNotAvailable();
        SharedPreferencesManager.setAppVersionShowedToUser(0);
        assertEquals(MainActivity.class.getName(), startProgram().getComponent().getClassName());
    }

    /** The store as the app's update check sees it: the update manager its factory makes. */
    @Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
    public static class StoreUpdates {
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return store;
        }
    }

    /** A picture with a QR code gives its text back; one without gets an error that closes the screen. */
    @Test
    public void scanReturnsTheCodeOrSaysThereIsNone() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("1234-56789012", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CaptureActivity scan = scan(picture("code.png", code));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("1234-56789012", shadowOf(scan).getResultIntent().getStringExtra(CaptureActivity.SCAN_RESULT));

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CaptureActivity none = scan(picture("blank.png", blank));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(none.getString(R.string.capture_code_not_found),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(none.isFinishing());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static CaptureActivity scan(Uri picture) {
        Intent intent = new Intent(app(), CaptureActivity.class).putExtra(CaptureActivity.IMAGE_URI, picture);
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    private static Uri picture(String name, Bitmap bitmap) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
