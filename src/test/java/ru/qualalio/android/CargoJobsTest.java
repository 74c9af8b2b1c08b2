/*
 * Robolectric tests that drive the cargo screens against the QualalioServer held by the
 * JobTestSupport.server() rule. Each test creates its cargos on the server first, through
 * createCargo with a signIn() token or with null for a guest. It then builds MainActivity or
 * CargoDetailsActivity and polls with waitUntil until the asynchronous loads have landed. Results
 * are read back from the intents that the screens start (nextStartedActivity), from toasts and
 * dialogs, and from the laid-out views. The private helpers at the end find tabs, pages, rows and
 * texts, and throw AssertionError when the expected view is absent.
 */
package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.MSK_01;
import static ru.qualalio.android.activity.JobTestSupport.PHONE;
import static ru.qualalio.android.activity.JobTestSupport.ZEL_01;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.createCargo;
import static ru.qualalio.android.activity.JobTestSupport.idle;
import static ru.qualalio.android.activity.JobTestSupport.launchSplash;
import static ru.qualalio.android.activity.JobTestSupport.layOut;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.person;
import static ru.qualalio.android.activity.JobTestSupport.row;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.signIn;
import static ru.qualalio.android.activity.JobTestSupport.viewWithText;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.activity.CargoDetailsActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.firebase.MessaginigHandler;
import ru.qualalio.android.fragment.FragmentSearchCargos;
import ru.qualalio.android.fragment.FragmentSearchCargosResult;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.fragment.main.cargos.CargoActiveArchiveListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoOrderPageListType;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The cargo jobs: tracking a cargo by its number as a guest, the signed-in user's cargo list with
 * its filter and per-cargo menu, and the cargo details screen, also reached from a tapped push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CargoJobsTest {

    /**
     * JUnit applies the rule around each test method, so the server is in place before the first
     * createCargo call of every test.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    /** A guest types a cargo number on the tracking tab; the found cargo opens its details. */
    @Test
    public void trackCargoByNumberOpensDetails() throws Exception {
        // A null token creates the cargo without a signed-in user, as a guest would track it; the
        // returned code is what the details intent must carry.
        String index = createCargo(null, MSK_01, ZEL_01);
        FragmentTracking tracking = trackingTab();
        // The tab's words are shown once, above the number field.
        RecyclerView codes = tracking.getView().findViewById(R.id.list);
        // The codes list fills asynchronously; counting the shown texts before any row is attached
        // would give zero instead of one.
        waitUntil(() -> codes.getChildCount() > 0);
        // The count must be exactly 1, so the words shown twice (or not at all) among the shown
        // views fail the test; hidden copies are not counted by shownWith.
        assertEquals(1, shownWith(tracking.getView(), tracking.getString(R.string.track_status_using_shipping_code)));

        enterCode(tracking, index);
        tracking.getView().findViewById(R.id.submit).performClick();

        // The submit click leads to a started activity only after the server has answered, which
        // nextStartedActivity waits for.
        Intent details = nextStartedActivity();
        assertEquals(CargoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(index, details.getStringExtra(CargoDetailsActivity.CODE));
    }

    /** An empty field asks for a number; an unknown number is refused with the server's message. */
    @Test
    public void trackingRefusesEmptyAndUnknownNumbers() {
        FragmentTracking tracking = trackingTab();
        tracking.getView().findViewById(R.id.submit).performClick();
        // Runs the main looper so the toast posted by the click is shown before it is read.
        idle();
        assertEquals(tracking.getString(R.string.enter_code), ShadowToast.getTextOfLatestToast());

        enterCode(tracking, "1234567890");
        tracking.getView().findViewById(R.id.submit).performClick();
        // The refusal comes from the server, so the test waits until the latest toast quotes the
        // typed number.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().contains("1234567890"));
        // No activity may have been started for an unknown number.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    /** A number searched while the server is down is searched again by the error dialog's retry. */
    @Test
    public void trackingRetryAfterServerErrorOpensDetails() throws Exception {
        String index = createCargo(null, MSK_01, ZEL_01);
        FragmentTracking tracking = trackingTab();
        // The port is read before stopping, so the restart below can reuse the same port.
        int port = java.net.URI.create(QualalioServer.baseUrl()).getPort();
        // With the server down, the submitted search fails and the screen shows its error dialog
        // with a retry button.
        QualalioServer.stop();
        enterCode(tracking, index);
        tracking.getView().findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_retry) != null);

        // The address that start returns is set as ServerAddressInterceptor.SERVER_PROPERTY, so
        // the retried request goes to the restarted server.
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(port));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_retry).performClick();
        Intent details = nextStartedActivity();
        assertEquals(index, details.getStringExtra(CargoDetailsActivity.CODE));
    }

    /** Several numbers open the result list; the found cargos are listed and a missing one is reported. */
    @Test
    public void trackSeveralNumbersListsFoundOnes() throws Exception {
        String first = createCargo(null, MSK_01, ZEL_01);
        String second = createCargo(null, MSK_01, ZEL_01);
        FragmentTracking tracking = trackingTab();
        RecyclerView codes = tracking.getView().findViewById(R.id.list);
        // Two passes (row 1 and row 2), each pressing the first attached view with R.id.action;
        // together with the initial field this is expected to give three code fields.
        for (int row = 1; row < 3; row++) {
            // find only searches attached children, so the list is laid out again after each added
            // row.
            layOut(codes);
            find(codes, R.id.action).performClick();
            idle();
        }
        layOut(codes);
        String missing = "1234567890";
        String[] numbers = {first, second, missing};
        // row counts the fields filled; children without an EditText, such as the submit row, are
        // skipped. A fourth field would throw ArrayIndexOutOfBoundsException on numbers[3].
        int row = 0;
        for (int i = 0; i < codes.getChildCount(); i++) {
            EditText field = codes.getChildAt(i).findViewById(R.id.editText);
            if (field != null) field.setText(numbers[row++]);
        }
        assertEquals(3, row);
        find(codes, R.id.submit).performClick();

        MainActivity main = (MainActivity) tracking.getActivity();
        waitUntil(() -> main.getSelectedFragment() instanceof FragmentSearchCargosResult);
        RecyclerView found = main.getSelectedFragment().getView().findViewById(R.id.list);
        // Two items, not three: the unknown number is not listed, and the screen reports it with
        // the toast checked next.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        assertEquals(main.getString(R.string.seacrh_cargos_not_found), ShadowToast.getTextOfLatestToast());
        layOut(found);
        // texts joins every TextView's text in the list, one per line, so each code only has to
        // appear somewhere in the found rows.
        assertTrue(texts(found).contains(first) && texts(found).contains(second));
    }

    /** The search of the user's cargo list, two numbers typed, the first after the second row was added: both are listed. */
    @Test
    public void myCargosSearchListsEachRowsNumber() throws Exception {
        // Only the first cargo belongs to the signed-in user; the second is created with no token.
        String first = createCargo(signIn(), MSK_01, ZEL_01);
        String second = createCargo(null, MSK_01, ZEL_01);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        idle();
        Menu menu = shadowOf(main).getOptionsMenu();
        // The search item is matched by its title and selected through onMenuItemSelected with
        // FEATURE_OPTIONS_PANEL, as a tap on the options menu would; every item with that title is
        // selected.
        for (int i = 0; i < menu.size(); i++) {
            if (main.getString(R.string.search).contentEquals(menu.getItem(i).getTitle())) main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
        }
        waitUntil(() -> main.getSelectedFragment() instanceof FragmentSearchCargos && main.getSelectedFragment().getView() != null);
        View search = main.getSelectedFragment().getView();
        RecyclerView codes = search.findViewById(R.id.recyclerView);
        layOut(codes);
        // The add button takes clicks once its slide-in has run; the row it adds shows on the next frames.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        search.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // row is expected to give each row's view holder, so the typed text lands in the first and
        // second code fields.
        EditText firstRow = row(codes, 0).itemView.findViewById(R.id.editText);
        EditText secondRow = row(codes, 1).itemView.findViewById(R.id.editText);
        // The numbers' digits, as the field's mask takes them.
        firstRow.setText(first.replace("-", ""));
        secondRow.setText(second.replace("-", ""));
        // The IME "done" action on the last field starts the search; no submit button is pressed
        // in this test.
        secondRow.onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitUntil(() -> main.getSelectedFragment() instanceof FragmentSearchCargosResult);
        RecyclerView found = main.getSelectedFragment().getView().findViewById(R.id.list);
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        layOut(found);
        assertTrue(texts(found).contains(first) && texts(found).contains(second));
    }

    /** The signed-in user's tab lists its cargo; the cargo menu's delete stops tracking it. */
    @Test
    public void myCargosListAndMenuDelete() throws Exception {
        String index = createCargo(signIn(), MSK_01, ZEL_01);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        FragmentMyCargosActiveArchive cargos = (FragmentMyCargosActiveArchive) main.getFragments().get(0);
        // The active cargos page is found among the child fragments by its page-type argument (see
        // activePage).
        CargoActiveArchiveListFragment active = activePage(cargos);
        // The adapter and its models appear only after the server's list has loaded; an empty list
        // is treated as not loaded yet.
        waitUntil(() -> active.getMyCargosAdapter() != null && active.getMyCargosAdapter().getModels() != null
                && !active.getMyCargosAdapter().getModels().isEmpty());
        assertEquals(index, active.getMyCargosAdapter().getModels().get(0).getCode());
        // The cargos page offers no "create a request" line (the requests page does, when empty),
        // and the tab bar lies along the screen's bottom edge.
        assertFalse(active.getView().findViewById(R.id.page_shipment_list_create_order).isShown());
        assertEquals(JobTestSupport.bottomInWindow(main.getRootView()), JobTestSupport.bottomInWindow(main.getContainerTop().findViewById(R.id.list)));

        RecyclerView list = active.getView().findViewById(R.id.page_shipment_list_rv);
        // Laid out so that the view holder at adapter position 0 exists; otherwise
        // findViewHolderForAdapterPosition returns null.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The delete entry is found in the dialog's window by its title text, not by an id.
        menuItem(ShadowDialog.getLatestDialog(), main.getString(R.string.delete)).performClick();
        // The delete counts as done when the adapter's models are empty again.
        waitUntil(() -> active.getMyCargosAdapter().getModels().isEmpty());
    }

    /** A stored filter the cargo does not match empties the list; clearing it brings the cargo back. */
    @Test
    public void myCargosFilterAndClear() throws Exception {
        String index = createCargo(signIn(), MSK_01, ZEL_01);
        // Stored before the main screen is built, so the list's first load already has the filter
        // applied and shows the "not found" stub.
        FiltersData.create(app()).setCityReceiver("Санкт-Петербург");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        FragmentMyCargosActiveArchive cargos = (FragmentMyCargosActiveArchive) main.getFragments().get(0);
        CargoActiveArchiveListFragment active = activePage(cargos);
        TextView stub = active.getView().findViewById(R.id.page_shipment_list_stub_tv);
        waitUntil(() -> stub.isShown() && main.getString(R.string.message_cargos_not_found).contentEquals(stub.getText()));

        // A click on the filters title clears the stored filter here; the cargo comes back, and
        // FiltersData, read again, reports filtering off.
        cargos.getView().findViewById(R.id.fragmentMyCargosActiveArchiveFiltersTitle).performClick();
        waitUntil(() -> active.getMyCargosAdapter().getModels() != null && !active.getMyCargosAdapter().getModels().isEmpty());
        assertEquals(index, active.getMyCargosAdapter().getModels().get(0).getCode());
        assertFalse(FiltersData.create(app()).filteringEnabled());
    }

    /** The orders tab lists the user's order with its cargo. */
    @Test
    public void myCargosOrdersTab() throws Exception {
        String index = createCargo(signIn(), MSK_01, ZEL_01);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        FragmentMyCargosActiveArchive cargos = (FragmentMyCargosActiveArchive) main.getFragments().get(0);
        TabLayout tabs = cargos.getView().findViewById(R.id.fragmentMyCargosActiveArchiveTabs);
        // Tab 1 is the orders page.
        tabs.getTabAt(1).select();
        // The child fragments are scanned on every poll because the orders page and its adapter
        // models may appear only after the tab is selected. A null model list or a null cargo is
        // skipped rather than failing the test.
        waitUntil(() -> {
            for (Fragment f : cargos.getChildFragmentManager().getFragments()) {
                if (f instanceof CargoOrderListFragment && ((CargoOrderListFragment) f).adapter.getModels() != null) {
                    for (OCR ocr : ((CargoOrderListFragment) f).adapter.getModels()) {
                        if (ocr != null && ocr.getCargo() != null && index.equals(ocr.getCargo().getIndex())) return true;
                    }
                }
            }
            return false;
        });
    }

    /** The details screen, started with a cargo number, loads the cargo and lists its statuses. */
    @Test
    public void cargoDetailsLoadsStatuses() throws Exception {
        String index = createCargo(null, MSK_01, ZEL_01);
        Intent intent = new Intent(app(), CargoDetailsActivity.class).putExtra(CargoDetailsActivity.CODE, index);
        // The details screen is built directly with the CODE extra, with no tracking search in
        // front of it.
        CargoDetailsActivity details = Robolectric.buildActivity(CargoDetailsActivity.class, intent).setup().get();

        RecyclerView panel = details.findViewById(R.id.fragment_cargo_details_bottom_panel_rv);
        waitUntil(() -> panel.getAdapter() != null && panel.getAdapter().getItemCount() > 0);
        // The cargo number, white in the bar over the map, stands out from the band drawn behind the bar.
        Toolbar bar = details.findViewById(R.id.toolbar);
        TextView title = (TextView) viewWithText(bar, bar.getTitle().toString());
        View band = details.findViewById(R.id.abGradient);
        View screen = details.getWindow().getDecorView();
        // The pixel is sampled from a drawing of the whole window, three quarters across and at
        // the band's vertical middle; a decor 720 px wide gives x = 540.
        int behind = JobTestSupport.drawn(screen).getPixel(screen.getWidth() * 3 / 4, JobTestSupport.topInWindow(band) + band.getHeight() / 2);
        // A contrast ratio of at least 3 is required between the title's text colour and that
        // pixel.
        assertTrue(JobTestSupport.contrast(title.getCurrentTextColor(), behind) >= 3);
        layOut(panel);
        // "Оформлен" must be among the listed statuses.
        assertTrue(texts(panel).contains("Оформлен"));
        // Laid out again at the window's width: the department lines and the panel's storage line keep
        // the side room, the storage line wrapping before its info icon, which ends inside the window.
        panel.requestLayout();
        idle();
        View info = details.findViewById(R.id.itemCargoDetailsHeaderCargoTermFreeInfoIv);
        assertTrue(JobTestSupport.leftInWindow(details.findViewById(R.id.cityFrom)) > 0 && JobTestSupport.leftInWindow(details.findViewById(R.id.itemCargoDetailsHeaderCargoTermFreeTv)) > 0);
        assertTrue(JobTestSupport.leftInWindow(info) + info.getWidth() < screen.getWidth());
    }

    /** A tapped cargo-status push goes through Splash to the main screen, which opens that cargo's details. */
    @Test
    public void cargoPushOpensDetailsThroughSplash() throws Exception {
        String index = createCargo(null, MSK_01, ZEL_01);
        Bundle push = new Bundle();
        // These three keys form the push payload that Splash receives; its type marks a
        // cargo-status push for the created cargo's code.
        push.putString(MessaginigHandler.KEY_TYPE, "cargostatus");
        push.putString(MessaginigHandler.KEY_ID, index);
        push.putString(MessaginigHandler.KEY_STATUS, "Оформлен");
        launchSplash(push);

        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Splash must tell the main screen that it was started from a notification; the main
        // screen, built from this very intent, then starts the details.
        assertTrue(next.getBooleanExtra(MainActivity.FROM_NOTIFICATION, false));
        Robolectric.buildActivity(MainActivity.class, next).setup();

        Intent details = nextStartedActivity();
        assertEquals(CargoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(index, details.getStringExtra(CargoDetailsActivity.CODE));
    }

    /** A link to one of the user's cargos, opened from another app, starts the main screen, which opens its details. */
    @Test
    public void cargoLinkOpensDetails() throws Exception {
        String index = createCargo(signIn(), MSK_01, ZEL_01);
        // The cargo code is the link's last path segment; CATEGORY_BROWSABLE is added because a
        // browser adds it when it opens a link in another app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://freight.example/services-are/order-status/" + index))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolved through the manifest's intent filters, with MATCH_DEFAULT_ONLY; a null result
        // means no activity takes the link.
        ResolveInfo target = app().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity takes the cargo link", target);
        // An activity that is not exported could not be started from another app.
        assertTrue(target.activityInfo.exported);
        // The resolved component is set on the link intent, and MainActivity is built with it.
        Robolectric.buildActivity(MainActivity.class, link.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup();

        Intent intent = nextStartedActivity();
        assertEquals(CargoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(index, intent.getStringExtra(CargoDetailsActivity.CODE));
        CargoDetailsActivity details = Robolectric.buildActivity(CargoDetailsActivity.class, intent).setup().get();
        RecyclerView panel = details.findViewById(R.id.fragment_cargo_details_bottom_panel_rv);
        waitUntil(() -> panel.getAdapter() != null && panel.getAdapter().getItemCount() > 0);
    }

    /** On the details of a cargo the user sends, the forwarding order is downloaded and handed to a PDF viewer. */
    @Test
    public void forwardingOrderOpensInViewer() throws Exception {
        String token = signIn();
        ObjectNode sender = person("Иванов", "Иван", PHONE, "111111");
        // The sender is registered as the user's counterpart before the cargo is created with that
        // person as sender.
        rpc("RequestExtendedPersonalArea.Create", "{\"request\":{\"counterparts\":[" + sender + "]}}");
        String index = createCargo(token, sender, person("Петров", "Пётр", "+7 (916) 000-11-22"), MSK_01, ZEL_01, 2);
        // The download writes into shared storage, so the permission is granted beforehand.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Shared storage as a device has it: the public directories (Download) inside the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reached the way a tapped cargo-status push reaches it; see detailsFromPush.
        CargoDetailsActivity details = detailsFromPush(index);
        RecyclerView panel = details.findViewById(R.id.fragment_cargo_details_bottom_panel_rv);
        waitUntil(() -> panel.getAdapter() != null && panel.getAdapter().getItemCount() > 0);
        layOut(panel);
        View forwarder = find(panel, R.id.order_forwarder_tv);
        // The forwarding-order line must be shown for a cargo the user sends.
        assertTrue(forwarder.isShown());

        forwarder.performClick();
        // The click downloads the PDF and then hands it to a viewer through an ACTION_VIEW intent
        // typed application/pdf.
        Intent viewer = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The expected file lies in the public Downloads directory and is named by the
        // order_forwarder_pdf string formatted with the cargo code.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                details.getString(R.string.order_forwarder_pdf, index));
        assertEquals(downloaded.getName(), viewer.getData().getLastPathSegment());
        // ISO_8859_1 maps every byte to exactly one char, so binary PDF bytes decode without loss
        // and "%PDF" and the code can be searched as text.
        String pdf = new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(index));
        // The panel laid out again at the window's width, as the screen shows it.
        panel.requestLayout();
        idle();
    }

    // ---- set-up through the server stand-in

    /** The details screen as a tapped cargo-status push opens it (the main screen started with the push's cargo). */
    private static CargoDetailsActivity detailsFromPush(String index) {
        // The same extras the main screen gets from Splash for a tapped push: FROM_NOTIFICATION
        // set and the cargo's CODE.
        Intent push = new Intent(app(), MainActivity.class).putExtra(MainActivity.FROM_NOTIFICATION, true)
                .putExtra(MainActivity.CODE, index);
        Robolectric.buildActivity(MainActivity.class, push).setup();
        Intent intent = nextStartedActivity();
        assertEquals(CargoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details are built from the intent the main screen started, so they carry the code it
        // passed on.
        return Robolectric.buildActivity(CargoDetailsActivity.class, intent).setup().get();
    }

    private FragmentTracking trackingTab() {
        // Set before the main screen is built; the first fragment is then cast to
        // FragmentTracking, and the cast throws ClassCastException if it is anything else.
        TutorialData.INSTANCE.setComplete(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FragmentTracking tracking = (FragmentTracking) main.getFragments().get(0);
        // The tab's views are created asynchronously; enterCode and the submit clicks need both
        // the field and the button.
        waitUntil(() -> tracking.getView().findViewById(R.id.editText) != null && tracking.getView().findViewById(R.id.submit) != null);
        return tracking;
    }

    private static void enterCode(FragmentTracking tracking, String code) {
        EditText field = tracking.getView().findViewById(R.id.editText);
        field.setText(code);
        // Runs the main looper so anything posted by the text change has run before the next
        // click.
        idle();
    }

    // ---- the system's part: started services, layout, the main looper

    private static CargoActiveArchiveListFragment activePage(FragmentMyCargosActiveArchive cargos) {
        for (Fragment f : cargos.getChildFragmentManager().getFragments()) {
            // The active page is recognised by its argument stored under CargoOrderPageListType's
            // class name; String.valueOf turns a missing value into "null", which never equals
            // "CARGO_ACTIVE".
            if (f instanceof CargoActiveArchiveListFragment && f.getArguments() != null
                    && "CARGO_ACTIVE".equals(String.valueOf(f.getArguments().getSerializable(
                    CargoOrderPageListType.class.getName())))) {
                return (CargoActiveArchiveListFragment) f;
            }
        }
        // Reached when no child fragment is the active page yet, so callers must wait for the
        // fragment to exist first.
        throw new AssertionError("no active page");
    }

    private static View find(RecyclerView list, int id) {
        // Only attached children are searched, in child order, and the first match wins; a caller
        // must lay the list out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        // The message carries the raw int resource id.
        throw new AssertionError("no row with " + id);
    }

    private static View menuItem(Dialog dialog, String title) {
        // Looks for the view showing this exact title anywhere in the dialog's window.
        View found = viewWithText(dialog.getWindow().getDecorView(), title);
        if (found == null) throw new AssertionError("no menu item " + title);
        return found;
    }

    /** How many shown views in the tree show exactly this text. */
    private static int shownWith(View view, String text) {
        // The view itself counts once if it is a shown TextView with exactly this text; its
        // children are then added recursively. A title shown in a header plus a hidden copy counts
        // 1.
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += shownWith(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each TextView's text is followed by a newline, in depth-first order, so texts from
        // different views stay apart when contains is checked.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
