package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.SplashActivity;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.fragment.FragmentTutorial;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The program's start: the server stand-in comes up, the app is pointed at it, and SplashActivity
 * is launched as the launcher does; SplashFragment loads the directories and routes to
 * MainActivity. Each screen passed is saved as a picture in {@code screens.dir}.
 * Run with {@code mvn -B test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Before
    public void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
        QualalioServer.reset();
    }

    @After
    public void stopServer() {
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    @Test
    public void freshInstallReachesMainScreenWithTabs() {
        ActivityController<SplashActivity> splash = launchSplash(null);
        shot(splash.get(), "01-splash");

        Intent next = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        List<Department> departments = DatabaseService.with(app()).api().getAllDepartments().blockingGet();
        assertFalse(departments.isEmpty());
        assertFalse(DatabaseService.with(app()).api().getAllBranches().blockingGet().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // A fresh install opens on the tutorial, above the four tabs.
        assertTrue(main.getSelectedFragment() instanceof FragmentTutorial);
        RecyclerView tabs = main.findViewById(R.id.list);
        assertEquals(4, tabs.getAdapter().getItemCount());
        shot(main, "02-main-tutorial");

        // Closing the tutorial leaves the guest on tracking, with the tabs shown.
        main.onBackPressed();
        idle();
        assertTrue(main.getFragments().get(0) instanceof FragmentTracking);
        assertTrue(tabs.isShown());
        shot(main, "03-main-tracking");
    }

    @Test
    public void serverDownShowsLoadErrorAndRetryGoesOn() {
        String base = QualalioServer.baseUrl();
        QualalioServer.stop();

        launchSplash(null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error.findViewById(R.id.button_retry));
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());

        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(portOf(base)));
        error.findViewById(R.id.button_retry).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(error.isShowing());
    }

    /**
     * Launches SplashActivity as the launcher does, with the given extras (a tapped push
     * notification's payload), and returns it resumed.
     */
    static ActivityController<SplashActivity> launchSplash(android.os.Bundle extras) {
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName());
        if (extras != null) {
            launcher.putExtras(extras);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        idle();
        return controller;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the app's background calls are answered. */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The next activity the app starts, waiting for the server's answers that lead to it. */
    static Intent waitForStartedActivity() {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Saves the activity's window, drawn by the native renderer, as {@code <name>.png}. */
    public static void shot(Activity activity, String name) {
        idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int portOf(String base) {
        return java.net.URI.create(base).getPort();
    }
}
