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
import static ru.qualalio.android.activity.JobTestSupport.shot;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ru.qualalio.android.activity.JobTestSupport;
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

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void freshInstallReachesMainScreenWithTabs() {
        // The splash is launched as the launcher does, with no extra data.
        ActivityController<SplashActivity> splash = launchSplash(null);
        shot(splash.get(), "01-splash");

        // The splash routes on by starting MainActivity and finishing itself.
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Routing happens only after the directories are stored: departments and branches are read
        // straight from the database.
        List<Department> departments = DatabaseService.with(app()).api().getAllDepartments().blockingGet();
        assertFalse(departments.isEmpty());
        assertFalse(DatabaseService.with(app()).api().getAllBranches().blockingGet().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // A fresh install opens on the tutorial, above the four tabs.
        assertTrue(main.getSelectedFragment() instanceof FragmentTutorial);
        RecyclerView tabs = main.findViewById(R.id.list);
        // Four tabs, counted by the adapter rather than the laid-out children.
        assertEquals(4, tabs.getAdapter().getItemCount());
        shot(main, "02-main-tutorial");

        // Closing the tutorial leaves the guest on tracking, with the tabs shown.
        main.onBackPressed();
        idle();
        assertTrue(main.getFragments().get(0) instanceof FragmentTracking);
        assertTrue(tabs.isShown());
        shot(main, "03-main-tracking");
        // The bar's icons and words, which the code draws in white, stand out from the bar.
        Bitmap bar = JobTestSupport.drawn(tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue("tab " + i + " icon", drawnOn(bar, tabs, tabs.getChildAt(i).findViewById(R.id.icon)));
            assertTrue("tab " + i + " icon at the bar's edge", JobTestSupport.topInWindow(tabs.getChildAt(i).findViewById(R.id.icon)) > JobTestSupport.topInWindow(tabs));
            TextView word = tabs.getChildAt(i).findViewById(R.id.mainBottomBarText);
            // The word's colour must have a contrast of at least 3 against that background.
            assertTrue("tab " + i + " word", JobTestSupport.contrast(word.getCurrentTextColor(), bar.getPixel(0, 0)) >= 3);
        }
        // The selected tab's line shows on the bar.
        View selected = tabs.getChildAt(0).findViewById(R.id.selected);
        assertTrue(selected.isShown());
        assertTrue(JobTestSupport.contrast(((ColorDrawable) selected.getBackground()).getColor(), bar.getPixel(0, 0)) >= 3);
    }

    /** Some pixel of the view, in the bar's picture, differs from the bar's own background colour (its top-left pixel). */
    private static boolean drawnOn(Bitmap bar, View parent, View view) {
        // The view's rectangle in its own coordinates, then shifted into the bar's, which are the
        // bitmap's coordinates.
        Rect at = new Rect();
        view.getDrawingRect(at);
        ((android.view.ViewGroup) parent).offsetDescendantRectToMyCoords(view, at);
        // Stops at the first differing pixel; an empty rectangle yields false.
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                if (bar.getPixel(x, y) != bar.getPixel(0, 0)) return true;
            }
        }
        return false;
    }

    @Test
    public void serverDownShowsLoadErrorAndRetryGoesOn() {
        String base = QualalioServer.baseUrl();
        // The server is stopped before launch so the directories cannot load; its address is kept
        // to restart on the same port.
        QualalioServer.stop();

        launchSplash(null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error.findViewById(R.id.button_retry));
        // While the error shows, nothing is started.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());

        // The server comes back on the port it had, and the property points the app at its address
        // before retry is tapped.
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(portOf(base)));
        error.findViewById(R.id.button_retry).performClick();
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Retry loads on and closes the error dialog.
        assertFalse(error.isShowing());
    }

    private static int portOf(String base) {
        return java.net.URI.create(base).getPort();
    }
}
