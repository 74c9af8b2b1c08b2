/*
 * Tests when the rate-the-app prompt appears and how each answer changes whether it comes back.
 * Events such as a cargo search are saved to the app database, and
 * RateAppRepository.needShowRateAppDialog reads them to decide. Each answer on RateAppActivity
 * saves an event of its own. One test reaches the prompt by closing a delivery request's success
 * screen, the other builds the prompt directly. The events are cleared after each test so that
 * none carry over.
 */
package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.leftInWindow;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.text;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.RateAppActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessInfo;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.enumType.RateAppType;
import ru.qualalio.android.fragment.rate_app.BadRateAppFragment;
import ru.qualalio.android.repositories.RateAppRepository;

/** The prompt to rate the app, shown when a delivery request's success screen closes. */
@RunWith(RobolectricTestRunner.class)
public class RateAppJobTest {

    /**
     * The server rule from JobTestSupport wraps each test.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    /**
     * Runs after every test, passed or failed, so the next test starts with no rating events.
     */
    @After
    public void forgetRatingEvents() {
        // The database outlives the test's Application.
        DatabaseHelper.get(app()).clearAllRateAppEvent();
    }

    @Test
    public void dislikeLeadsToTheApologyAndSilencesThePrompt() {
        // Seeds the event that makes the prompt due before the success screen closes.
        searchedACargo();
        ActivityController<RequestSuccessActivity> requested = Robolectric.buildActivity(RequestSuccessActivity.class,
                RequestSuccessActivity.getIntent(app(), new RequestSuccessInfo(R.string.feedback, R.string.feedback, new ArrayList<>()))).setup();
        // The success screen shows its back button and its title.
        JobTestSupport.assertWorded(requested.get().getWindow().getDecorView(), R.id.toolbar_back_button, R.id.success_title);
        // The back button stands below the status bar's band, off the screen's edge.
        View back = requested.get().findViewById(R.id.toolbar_back_button);
        // The button's top must be at least status_bar_size pixels down from the window's top.
        assertTrue(topInWindow(back) >= requested.get().getResources().getDimensionPixelSize(R.dimen.status_bar_size));
        assertTrue(leftInWindow(back) > 0);
        // The back press followed by the full pause, stop and destroy runs the screen's closing
        // path, after which the prompt and the main screen are expected among the started intents.
        requested.get().onBackPressed();
        requested.pause().stop().destroy();
        // The prompt comes above the fresh main screen.
        Intent prompt = nextStartedActivity();
        assertEquals(RateAppActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // The prompt is built from the very intent the success screen started.
        RateAppActivity rate = Robolectric.buildActivity(RateAppActivity.class, prompt).setup().get();
        // Each choice shows its word, not only its placeholder.
        JobTestSupport.shot(rate, "RateAppJobTest.prompt");
        // text() reads the view's text under the decor view, and it is compared with the string
        // resource.
        assertEquals(rate.getString(R.string.rate_app_like), text(rate.getWindow().getDecorView(), R.id.iconLike));
        assertEquals(rate.getString(R.string.rate_app_dislike), text(rate.getWindow().getDecorView(), R.id.iconDislike));
        rate.findViewById(R.id.iconDislike).performClick();
        // A dislike swaps the prompt's fragment for the apology, and the event is saved later, so
        // the test waits for both.
        waitUntil(() -> rate.getSelectedFragment() instanceof BadRateAppFragment);
        waitUntil(() -> lastEvent() == RateAppType.RATE_APP_DISLIKE);

        rate.findViewById(R.id.next_button_bad_rate).performClick();
        // The apology's next button closes the prompt right away.
        assertTrue(rate.isFinishing());
        // After a dislike the prompt is no longer due.
        assertFalse(RateAppRepository.needShowRateAppDialog(app()));
    }

    /** A closed prompt waits 10 days; after a visit to the store it never comes again. */
    @Test
    public void closedOrRatedPromptStaysAway() {
        searchedACargo();
        // Precondition: with a search as the last event, the prompt is due.
        assertTrue(RateAppRepository.needShowRateAppDialog(app()));

        RateAppActivity rate = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        // The test closes the prompt by passing onOptionsItemSelected a menu item whose id is 0.
        rate.onOptionsItemSelected(new RoboMenuItem(0));
        waitUntil(() -> lastEvent() == RateAppType.RATE_APP_CLOSED_SCREEN);
        assertTrue(rate.isFinishing());
        // Checked right after closing; the ten-day wait itself is not run.
        assertFalse(RateAppRepository.needShowRateAppDialog(app()));

        // The like choice leads to the app's store page.
        RateAppActivity liked = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        // A second prompt is built while the closed event is still the last one, so the like path
        // is tested on its own.
        liked.findViewById(R.id.iconLike).performClick();
        waitUntil(() -> lastEvent() == RateAppType.RATE_APP_STORE_REDIRECTED);
        // The started intent carries the store's details link for this package.
        assertEquals("market://details?id=ru.qualalio.android", nextStartedActivity().getDataString());
        assertTrue(liked.isFinishing());
        // After the store visit the prompt is no longer due.
        assertFalse(RateAppRepository.needShowRateAppDialog(app()));
    }

    /** The event a cargo search leaves, whatever came before. */
    private static void searchedACargo() {
        // Saves SEARCH_CARGO as the newest event, on top of any earlier ones.
        DatabaseService.with(app()).api().saveRateAppEvent(RateAppType.SEARCH_CARGO);
    }

    private static RateAppType lastEvent() {
        // The database may hold no event yet; that case gives a null type, which the == checks
        // inside waitUntil read as not yet.
        var event = DatabaseService.with(app()).api().getLastRateAppEvent();
        return event == null ? null : event.getRateAppType();
    }
}
