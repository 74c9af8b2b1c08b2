package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.jobs.JobSupport.app;
import static ru.qualalio.android.jobs.JobSupport.nextStartedActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.qualalio.android.R;
import ru.qualalio.android.SharedPreferencesManager;
import ru.qualalio.android.activity.LicenseActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.OfferRefreshAppVersionActivity;
import ru.qualalio.android.activity.SplashActivity;
import ru.qualalio.android.qrcode.CaptureActivity;

/** Job 24: the licence text, the offer of a new app version and the QR scan. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    @After
    public void forgetOfferedVersion() {
        // The app-wide preferences outlive the test's Application.
        SharedPreferencesManager.setAppVersionShowedToUser(0);
    }

    @Test
    public void licenceShowsTheAgreement() {
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertTrue(((TextView) licence.findViewById(R.id.text)).getText().toString().startsWith("1. Термины"));
    }

    /** The offered version is remembered so it is not offered again; "later" goes on to the main screen. */
    @Test
    public void updateOfferIsRememberedAndLaterGoesOn() {
        Intent offer = new Intent(app(), OfferRefreshAppVersionActivity.class)
                .putExtra(SplashActivity.APP_VERSION_OFFERED_KEY, 512);
        OfferRefreshAppVersionActivity activity = Robolectric.buildActivity(OfferRefreshAppVersionActivity.class, offer).setup().get();
        assertEquals(512, SharedPreferencesManager.getAppVersionShowedToUser());

        activity.findViewById(R.id.offer_refresh_later_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A picture with a QR code gives back its text; a picture without one gets an error that closes the screen. */
    @Test
    public void scanReadsTheCodeOrSaysThereIsNone() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("1234-56789012", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap code = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CaptureActivity scan = scan(picture("code.png", code));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("1234-56789012", shadowOf(scan).getResultIntent().getStringExtra(CaptureActivity.SCAN_RESULT));

        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CaptureActivity none = scan(picture("blank.png", blank));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(none.getString(R.string.capture_code_not_found),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(none.isFinishing());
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
