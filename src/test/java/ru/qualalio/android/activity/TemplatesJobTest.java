/*
 * Drives the templates screen through Robolectric while the rule from JobTestSupport.server() is
 * in place: each test signs in, creates orders, starts TemplatesActivity from a host and rebuilds
 * it from the captured intent. One test checks a row's layout, its options sheet, its expanded
 * details and icon contrast, then deletes a template and confirms through ApiClient that one is
 * left. Another uses the only template, checks every extra of the result intent and feeds that
 * result back to MainActivity, which must then start PriceCalculationActivity. The last checks
 * that the profile fragment keeps the templates entry hidden.
 */
package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.api.ApiClient;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.fragment.main.FragmentAdditional;

/**
 * The templates of the cargos the user ordered are listed, one is opened (priced and taken
 * into the calculator) and one is removed; the profile menu offers templates only where
 * FeatureService lets it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesJobTest {

    /**
     * Each test runs inside the rule JobTestSupport.server() returns, so the calls to the server
     * made through JobTestSupport and ApiClient happen while it is in place.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    /** Taps a template row and then the entry of its menu with this title. */
    private static void choose(TemplatesActivity screen, RecyclerView list, int row, int titleRes) {
        // The options button opens the sheet; the row is looked up by index through
        // JobTestSupport.row rather than from a view passed in.
        JobTestSupport.row(list, row).itemView.findViewById(R.id.options).performClick();
        // getLatestDialog returns the most recently created dialog, so this must follow the click
        // directly or another dialog could be picked up.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The entry is found by the text of the resolved string resource, so it depends on the
        // title matching exactly.
        View item = JobTestSupport.viewWithText(sheet.getWindow().getDecorView(), screen.getString(titleRes));
        if (item != null) {
            item.performClick();
            return;
        }
        // Reached only when no view in the sheet carries the title; the message names the missing
        // entry so a failure shows which one was absent.
        throw new AssertionError("no menu entry " + screen.getString(titleRes));
    }

    /** Taps the view's middle as a finger does, through its window. */
    private static void tap(View view) {
        // getLocationInWindow fills this pair with the view's left and top in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, e.g. a view at (100, 40) that is 60 by 20 gives (130,
        // 50).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending the events to the root, unlike performClick, goes through hit testing, so the
        // tap fails if the view is covered, off the row or outside its parent's bounds.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets queued work from the tap, such as showing a dialog, run before the caller checks
        // the result.
        JobTestSupport.idle();
    }

    @Test
    public void templatesAreListedAndOneIsRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two orders, so the list is expected to reach exactly two templates below.
        String token = JobTestSupport.nameProfile(JobTestSupport.signIn());
        JobTestSupport.createOrder(token);
        JobTestSupport.createOrder(token);

        // A plain Activity serves only as the host whose started intent is captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TemplatesActivity.startActivityForResult(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Building from the captured intent gives the screen the extras startActivityForResult put
        // on it.
        TemplatesActivity screen = Robolectric.buildActivity(TemplatesActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        // The first list shown is refreshed once more from the server; the removal waits for that.
        JobTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 && !refresh.isRefreshing());
        // Both rows show, as wide as the list: the name, with the options button beside it, which a tap reaches.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        View title = JobTestSupport.viewWithText(row, "Москва — Санкт-Петербург, Книги");
        View options = row.findViewById(R.id.options);
        JobTestSupport.assertBeside(title, options);
        // The title must have room, and the options button must not reach below the row's bottom
        // edge, where it could be clipped.
        assertTrue(title.getWidth() > 0 && JobTestSupport.bottomInWindow(options) <= JobTestSupport.bottomInWindow(row));
        JobTestSupport.shot(screen, "TemplatesJobTest.list");
        // Going through tap rather than performClick proves that a real touch reaches the button.
        tap(options);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A tap on the row's arrow opens its details.
        ShadowDialog.getLatestDialog().dismiss();
        // The sheet is dismissed first so it cannot take the tap meant for the arrow.
        tap(row.findViewById(R.id.dropdown));
        // The holder is looked up again after the tap, and its expandable part must now be
        // visible.
        assertEquals(View.VISIBLE, JobTestSupport.row(list, 0).itemView.findViewById(R.id.expandable).getVisibility());
        // The sender's white person icon stands on its blue tile, readable on the white row.
        View opened = JobTestSupport.row(list, 0).itemView;
        View senderIcon = opened.findViewById(R.id.sender).findViewById(R.id.icon);
        // The icon's offset inside the row, because the pixel is read from a bitmap of the row
        // alone, which starts at the row's own corner.
        int x = JobTestSupport.leftInWindow(senderIcon) - JobTestSupport.leftInWindow(opened), y = JobTestSupport.topInWindow(senderIcon) - JobTestSupport.topInWindow(opened);
        // Sampling two pixels inside the icon's top-left corner reads the tile's colour; a
        // contrast ratio of at least 3 against white is required.
        assertTrue(JobTestSupport.contrast(Color.WHITE, JobTestSupport.drawn(opened).getPixel(x + 2, y + 2)) >= 3);

        choose(screen, list, 0, R.string.delete);
        // Waits for the adapter to drop to one row before asking the server, using the access
        // token OAuthData holds for the signed-in user.
        JobTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, ApiClient.getTemplates(OAuthData.create(context).getAccessToken()).length());
    }

    @Test
    public void usedTemplateIsPricedAndOpensTheCalculator() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A single order, so the wait below expects exactly one template.
        JobTestSupport.createOrder(JobTestSupport.nameProfile(JobTestSupport.signIn()));
        // MainActivity is built from the startProgram intent so it can receive the template result
        // later.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.startProgram()).setup().get();

        // Started from main, so the same intent can be handed back to main with the result.
        TemplatesActivity.startActivityForResult(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        TemplatesActivity screen = Robolectric.buildActivity(TemplatesActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        JobTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());

        // Clears any earlier toast so a stale one cannot end the wait below.
        ShadowToast.reset();
        choose(screen, list, 0, R.string.menu_use_template);
        // Ends either when the screen finishes or when a toast appears; the assertion message then
        // shows that toast's text, which explains a refusal.
        JobTestSupport.waitUntil(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The template's route (Moscow MSK-01 to St Petersburg SPB-01) and cargo, priced by the calculator.
        Intent result = shadowOf(screen).getResultIntent();
        PriceCalculatorData data = result.getParcelableExtra("PRICE_CALCULATOR_DATA");
        // The branch ids travel as strings next to the PriceCalculatorData extra, not inside it.
        assertEquals("101", result.getStringExtra("FROM_BRANCH_MODEL_ID"));
        assertEquals("102", result.getStringExtra("TO_BRANCH_MODEL_ID"));
        assertEquals("Москва", ((TownModel) result.getParcelableExtra("FROM_CITY_MODEL")).getTitle());
        assertEquals("Санкт-Петербург", data.getCityToModel().getTitle());
        assertEquals(JobTestSupport.SPB_01, data.getReceiverWarehouse().getId());
        assertEquals("Москва — Санкт-Петербург, Книги", data.getTempleteName());
        assertEquals(5.0, data.getCargoDataModels().get(0).getWeight(), 0.001);

        // The main screen takes the template into the calculator.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result);
        // After receiveResult, the next started activity is the one main opened in answer to the
        // template result.
        Intent calculator = shadowOf(main).getNextStartedActivity();
        assertEquals(PriceCalculationActivity.class.getName(), calculator.getComponent().getClassName());
    }

    @Test
    public void profileMenuHidesTemplates() {
        // Built without an intent and without signing in; handleMainMenuItem(3) switches to the
        // profile fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.handleMainMenuItem(3);
        // The wait needs both the fragment and its inflated templates view, since the view is only
        // found once the fragment's layout exists.
        JobTestSupport.waitUntil(() -> main.getSelectedFragment() instanceof FragmentAdditional
                && main.findViewById(R.id.templates) != null);
        assertEquals(View.GONE, main.findViewById(R.id.templates).getVisibility());
    }
}
