package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.rpc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import by.soldeto.servicetask.TasksService;
import ru.qualalio.android.activity.CargoDetailsActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.firebase.MessaginigHandler;
import ru.qualalio.android.fragment.FragmentSearchCargosResult;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.fragment.main.cargos.CargoActiveArchiveListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoOrderPageListType;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The cargo jobs: tracking a cargo by its number as a guest, the signed-in user's cargo list with
 * its filter and per-cargo menu, and the cargo details screen, also reached from a tapped push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CargoJobsTest {

    private static final String PHONE = "79165554433";
    private static final String MSK_01 = "e1eb75da-dcaf-5b9b-9492-5647c955b20a";
    private static final String ZEL_01 = "c1436d0d-d15c-594d-b989-014cab0111e2";
    private static final ObjectMapper JSON = new ObjectMapper();

    @Before
    public void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
        QualalioServer.reset();
        JobTestSupport.forgetEarlierApplication(CredentialsProvider.class, NetworkService.class, NetworkServiceV2_1.class);
    }

    @After
    public void stopServer() {
        // The tutorial flag's preferences live as long as the process: leave them as a fresh install has them.
        TutorialData.INSTANCE.setComplete(false);
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    /** Job 3: a guest types a cargo number on the tracking tab; the found cargo opens its details. */
    @Test
    public void trackCargoByNumberOpensDetails() throws Exception {
        String index = createCargo(null);
        FragmentTracking tracking = trackingTab();

        enterCode(tracking, index);
        tracking.getView().findViewById(R.id.submit).performClick();

        Intent details = nextStartedActivity();
        assertEquals(CargoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(index, details.getStringExtra(CargoDetailsActivity.CODE));
    }

    /** Job 3: an empty field asks for a number; an unknown number is refused with the server's message. */
    @Test
    public void trackingRefusesEmptyAndUnknownNumbers() {
        FragmentTracking tracking = trackingTab();
        tracking.getView().findViewById(R.id.submit).performClick();
        Start.idle();
        assertEquals(tracking.getString(R.string.enter_code), ShadowToast.getTextOfLatestToast());

        enterCode(tracking, "1234567890");
        tracking.getView().findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().contains("1234567890"));
        assertEquals(null, shadowOf(Start.app()).peekNextStartedActivity());
    }

    /** Job 3: several numbers open the result list; the found cargos are listed and a missing one is reported. */
    @Test
    public void trackSeveralNumbersListsFoundOnes() throws Exception {
        String first = createCargo(null);
        String second = createCargo(null);
        FragmentTracking tracking = trackingTab();
        RecyclerView codes = tracking.getView().findViewById(R.id.list);
        for (int row = 1; row < 3; row++) {
            layout(codes);
            find(codes, R.id.action).performClick();
            Start.idle();
        }
        layout(codes);
        String missing = "1234567890";
        String[] numbers = {first, second, missing};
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
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        assertEquals(main.getString(R.string.seacrh_cargos_not_found), ShadowToast.getTextOfLatestToast());
        layout(found);
        assertTrue(texts(found).contains(first) && texts(found).contains(second));
    }

    /** Job 4: the signed-in user's tab lists its cargo; the cargo menu's delete stops tracking it. */
    @Test
    public void myCargosListAndMenuDelete() throws Exception {
        String index = createCargo(signIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        FragmentMyCargosActiveArchive cargos = (FragmentMyCargosActiveArchive) main.getFragments().get(0);
        CargoActiveArchiveListFragment active = activePage(cargos);
        waitUntil(() -> active.getMyCargosAdapter() != null && active.getMyCargosAdapter().getModels() != null
                && !active.getMyCargosAdapter().getModels().isEmpty());
        assertEquals(index, active.getMyCargosAdapter().getModels().get(0).getCode());
        // The cargos page offers no "create a request" line (the requests page does, when empty),
        // and the tab bar lies along the screen's bottom edge.
        assertFalse(active.getView().findViewById(R.id.page_shipment_list_create_order).isShown());
        View tabs = main.getContainerTop().findViewById(R.id.list);
        int[] tabsAt = new int[2];
        int[] rootAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        main.getRootView().getLocationInWindow(rootAt);
        assertEquals(rootAt[1] + main.getRootView().getHeight(), tabsAt[1] + tabs.getHeight());

        RecyclerView list = active.getView().findViewById(R.id.page_shipment_list_rv);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        menuItem(ShadowDialog.getLatestDialog(), main.getString(R.string.delete)).performClick();
        waitUntil(() -> active.getMyCargosAdapter().getModels().isEmpty());
    }

    /** Job 4: a stored filter the cargo does not match empties the list; clearing it brings the cargo back. */
    @Test
    public void myCargosFilterAndClear() throws Exception {
        String index = createCargo(signIn());
        FiltersData.create(Start.app()).setCityReceiver("Санкт-Петербург");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        FragmentMyCargosActiveArchive cargos = (FragmentMyCargosActiveArchive) main.getFragments().get(0);
        CargoActiveArchiveListFragment active = activePage(cargos);
        TextView stub = active.getView().findViewById(R.id.page_shipment_list_stub_tv);
        waitUntil(() -> stub.isShown() && main.getString(R.string.message_cargos_not_found).contentEquals(stub.getText()));

        cargos.getView().findViewById(R.id.fragmentMyCargosActiveArchiveFiltersTitle).performClick();
        waitUntil(() -> active.getMyCargosAdapter().getModels() != null && !active.getMyCargosAdapter().getModels().isEmpty());
        assertEquals(index, active.getMyCargosAdapter().getModels().get(0).getCode());
        assertFalse(FiltersData.create(Start.app()).filteringEnabled());
    }

    /** Job 4: the orders tab lists the user's order with its cargo. */
    @Test
    public void myCargosOrdersTab() throws Exception {
        String index = createCargo(signIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getFragments().get(0) instanceof FragmentMyCargosActiveArchive);
        FragmentMyCargosActiveArchive cargos = (FragmentMyCargosActiveArchive) main.getFragments().get(0);
        TabLayout tabs = cargos.getView().findViewById(R.id.fragmentMyCargosActiveArchiveTabs);
        tabs.getTabAt(1).select();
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

    /** Job 5: the details screen, started with a cargo number, loads the cargo and lists its statuses. */
    @Test
    public void cargoDetailsLoadsStatuses() throws Exception {
        String index = createCargo(null);
        Intent intent = new Intent(Start.app(), CargoDetailsActivity.class).putExtra(CargoDetailsActivity.CODE, index);
        CargoDetailsActivity details = Robolectric.buildActivity(CargoDetailsActivity.class, intent).setup().get();

        RecyclerView panel = details.findViewById(R.id.fragment_cargo_details_bottom_panel_rv);
        waitUntil(() -> panel.getAdapter() != null && panel.getAdapter().getItemCount() > 0);
        layout(panel);
        assertTrue(texts(panel).contains("Оформлен"));
    }

    /** Job 23 (and 5): a tapped cargo-status push goes through Splash to the main screen, which opens that cargo's details. */
    @Test
    public void cargoPushOpensDetailsThroughSplash() throws Exception {
        String index = createCargo(null);
        Bundle push = new Bundle();
        push.putString(MessaginigHandler.KEY_TYPE, "cargostatus");
        push.putString(MessaginigHandler.KEY_ID, index);
        push.putString(MessaginigHandler.KEY_STATUS, "Оформлен");
        Start.launchSplash(push);

        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(MainActivity.FROM_NOTIFICATION, false));
        Robolectric.buildActivity(MainActivity.class, next).setup();

        Intent details = nextStartedActivity();
        assertEquals(CargoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(index, details.getStringExtra(CargoDetailsActivity.CODE));
    }

    // ---- set-up through the server stand-in

    private FragmentTracking trackingTab() {
        TutorialData.INSTANCE.setComplete(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idle();
        FragmentTracking tracking = (FragmentTracking) main.getFragments().get(0);
        waitUntil(() -> tracking.getView().findViewById(R.id.editText) != null && tracking.getView().findViewById(R.id.submit) != null);
        return tracking;
    }

    private static void enterCode(FragmentTracking tracking, String code) {
        EditText field = tracking.getView().findViewById(R.id.editText);
        field.setText(code);
        Start.idle();
    }

    /** Registers the user and stores the session the sign-in screens store; returns the JSON-RPC token. */
    private static String signIn() throws Exception {
        String login = QualalioServer.registerUser(PHONE, "Secret123");
        JsonNode auth = rpc("CISAuthTokenByPhone.Get", JSON.createObjectNode().put("phone", PHONE).put("password", "Secret123"), null);
        String token = auth.get("token").get("access_token").asText();
        JsonNode key = post("mobileapi/api/v1/auth/createkey",
                "{\"login\":\"" + PHONE + "\",\"password\":\"Secret123\",\"authType\":\"BYPHONE\"}");
        OAuthData.create(Start.app()).setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()))
                .setAccessTokenV21(token).setAccessTokenTypeV21("Bearer");
        return token;
    }

    /** One cargo from one department to another, ordered (by the user of the token, if any) and registered. */
    private static String createCargo(String token) throws Exception {
        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        cargo.putObject("counterparts").<ObjectNode>set("sender", person("Иванов", "+7 (916) 555-44-33")).set("recipient", person("Петров", "+7 (916) 000-11-22"));
        ObjectNode transportation = ocr.putArray("services").addObject().putObject("service").putObject("service").putArray("params").addObject()
                .put("type", "CargoTransportation").put("key", "cargoTransportation").put("name", "Перевозка")
                .put("isRequired", true).put("validationRule", "").put("inputType", "").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", MSK_01);
        transportation.putObject("targetDepartment").put("UID", ZEL_01);
        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        String index = rpc("Order.Create", params, token).findValue("index").asText();
        QualalioServer.advanceCargo(index);
        QualalioServer.advanceCargo(index);
        return index;
    }

    private static ObjectNode person(String lastName, String phone) {
        ObjectNode cp = JSON.createObjectNode().put("guid", java.util.UUID.randomUUID().toString());
        cp.putObject("counterpartType").put("key", "PERSON").put("name", "Физическое лицо");
        cp.putObject("person").put("lastName", lastName).put("firstName", "Иван");
        cp.putArray("contactInformation").addObject().put("phone", phone).put("isActive", true);
        return cp;
    }

    private static JsonNode post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(QualalioServer.baseUrl() + path)
                .header("Authorization", "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.readTree(response.body().string());
        }
    }

    // ---- the system's part: started services, layout, the main looper

    /** Runs the TasksService commands the app sends and the main looper until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        Start.waitUntil(() -> {
            Intent service;
            while ((service = shadowOf(Start.app()).getNextStartedService()) != null) {
                if (TasksService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(TasksService.class, service).create().startCommand(0, 1);
                }
            }
            return condition.getAsBoolean();
        });
    }

    private static Intent nextStartedActivity() {
        waitUntil(() -> shadowOf(Start.app()).peekNextStartedActivity() != null);
        return shadowOf(Start.app()).getNextStartedActivity();
    }

    private static CargoActiveArchiveListFragment activePage(FragmentMyCargosActiveArchive cargos) {
        for (Fragment f : cargos.getChildFragmentManager().getFragments()) {
            if (f instanceof CargoActiveArchiveListFragment && f.getArguments() != null
                    && "CARGO_ACTIVE".equals(String.valueOf(f.getArguments().getSerializable(
                    CargoOrderPageListType.class.getName())))) {
                return (CargoActiveArchiveListFragment) f;
            }
        }
        throw new AssertionError("no active page");
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View find(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        throw new AssertionError("no row with " + id);
    }

    private static View menuItem(Dialog dialog, String title) {
        View found = find(dialog.getWindow().getDecorView(), title);
        if (found == null) throw new AssertionError("no menu item " + title);
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
