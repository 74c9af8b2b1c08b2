package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.PlacemarkMapObject;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity;
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityBase;
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityDUU;
import ru.qualalio.android.activity.auth.EnterCodeActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapPlacemarkManager;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.stub.server.QualalioServer;

/**
 * From the cargo menu's intents: delivery to an address inside the branch (map point,
 * services, summary, no code); redirection to another department picked on the map (receiver and
 * payer chosen, no code inside the branch); redirection to a typed address in another city of a
 * cargo at "Оформлен" (moved from its branch's head department, the nearest department priced, a
 * new receiver and the payer chosen, confirmed by the SMS code sent for the new receiver); and the
 * address field's checks (filtered letters, an address not found, an empty field).
 */
@RunWith(RobolectricTestRunner.class)
public class RedirectJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void deliveryToAddressIsRequestedFromMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(ocr.hasAnyClientAction(Collections.singletonList(ClientCargoActionType.REQUEST_DELIVERY_INSIDE_BRANCH)));

        // The intent as the cargo menu builds it ("request delivery to address").
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectAddressMapForRedirectionActivity.startActivityFromInnerDelivery(host, ocr, RCSType.REQUEST_DELIVERY);
        Intent mapIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectAddressMapForRedirectionActivity.class.getName(), mapIntent.getComponent().getClassName());

        SelectAddressMapForRedirectionActivity map = Robolectric.buildActivity(SelectAddressMapForRedirectionActivity.class, mapIntent).setup().get();
        FragmentSelectAddressMapForRedirection fragment = (FragmentSelectAddressMapForRedirection) map.getFragments().get(0);
        // The point is geocoded and priced; the "choose" button shows once a price is in.
        JobTestSupport.waitUntil(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.next).getVisibility() == View.VISIBLE);
        JobTestSupport.assertWorded(fragment.getView(), R.id.fab_map_switch);
        View next = fragment.getView().findViewById(R.id.next);
        // Priced, the header offers "choose" alone: no blank button, and the call-or-chat block
        // stays hidden until an address cannot be priced.
        assertFalse(fragment.getView().findViewById(R.id.chooseButton).isShown());
        assertFalse(fragment.getView().findViewById(R.id.chat_button).isShown());
        fragment.goNext.onClick(next);
        Intent servicesIntent = shadowOf(map).getNextStartedActivity();
        assertEquals(DeliveryServicesActivity.class.getName(), servicesIntent.getComponent().getClassName());

        DeliveryServicesActivity services = Robolectric.buildActivity(DeliveryServicesActivity.class, servicesIntent).setup().get();
        // The screen's title has the bar beside the back arrow to itself: it reads on one line.
        TextView servicesTitle = (TextView) JobTestSupport.viewWithText(services.getWindow().getDecorView(),
                context.getString(R.string.request_delivery_additional_sevices_title));
        JobTestSupport.waitUntil(() -> servicesTitle.getLineCount() > 0);
        assertEquals(1, servicesTitle.getLineCount());
        // Once priced, carrying to the door costs the unloading plus the transfer and the lift.
        View servicesRoot = services.getWindow().getDecorView();
        JobTestSupport.waitUntil(() -> !JobTestSupport.text(servicesRoot, R.id.to_door_price).isEmpty());
        int fromCar = Integer.parseInt(JobTestSupport.text(servicesRoot, R.id.from_car_price).replaceAll("\\D", ""));
        assertTrue(Integer.parseInt(JobTestSupport.text(servicesRoot, R.id.to_door_price).replaceAll("\\D", "")) > fromCar);
        services.onUploadOwnClick();
        services.onContinueClick();
        Intent summaryIntent = shadowOf(services).getNextStartedActivity();
        assertEquals(DuuDeliverySummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        DuuDeliverySummaryActivity summary = Robolectric.buildActivity(DuuDeliverySummaryActivity.class, summaryIntent).setup().get();
        JobTestSupport.waitUntil(() -> summary.findViewById(R.id.continue_button).isShown()
                && summary.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Once its terms and prices are in, the summary shows the receiver as the payer; the request
        // has no author of its own.
        assertEquals("Петров Пётр", ((TextView) summary.findViewById(R.id.activityDeliverySummaryPayerNameTv)).getText().toString());
        assertFalse(summary.findViewById(R.id.activityDeliverySummaryOrderAuthorHint).isShown());
        summary.onContinueClick();
        JobTestSupport.waitUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);
        assertEquals(RequestSuccessActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        // Sent without a code, the request reaches the cargo: delivery is now ordered, so the cargo
        // offers a change of the delivery address instead of a delivery request.
        OCR after = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(after.hasAnyClientAction(Collections.singletonList(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_INSIDE_BRANCH)));
        assertFalse(after.hasAnyClientAction(Collections.singletonList(ClientCargoActionType.REQUEST_DELIVERY_INSIDE_BRANCH)));
    }

    static final String MSK_02 = "f24930e7-4a7a-5b39-8da9-dad98cbdeed9";

    /** The marker the department screen put on its map for a department (the map stand-in takes no taps itself). */
    private static PlacemarkMapObject marker(SelectOtherDepartmentActivityBase screen, String departmentUid) {
        try {
            Field field = SelectOtherDepartmentActivityBase.class.getDeclaredField("placemarkManager");
            field.setAccessible(true);
            MapPlacemarkManager manager = (MapPlacemarkManager) field.get(screen);
            return manager == null ? null : manager.get(departmentUid);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the screen shows a dialog of its own (the server error dialog, when a request fails). */
    private static boolean showsDialog(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() == screen) return true;
        }
        return false;
    }

    /** Chooses the receiver, then the payer, and opens the summary once its terms and prices load. */
    private static DuuDeliverySummaryActivity chooseReceiverAndPayer(Context context, Intent chooseIntent, int receiverBlock, int payerBlock) throws Exception {
        ChooseCounterPartsForRdActivity receiver = Robolectric.buildActivity(ChooseCounterPartsForRdActivity.class, chooseIntent).setup().get();
        assertEquals(context.getString(R.string.choose_receiver), ((TextView) receiver.findViewById(R.id.title)).getText().toString());
        receiver.findViewById(receiverBlock).performClick();
        Intent payerIntent = shadowOf(receiver).getNextStartedActivity();
        ChooseCounterPartsForRdActivity payer = Robolectric.buildActivity(ChooseCounterPartsForRdActivity.class, payerIntent).setup().get();
        assertEquals(context.getString(R.string.choose_payer), ((TextView) payer.findViewById(R.id.title)).getText().toString());
        payer.findViewById(payerBlock).performClick();
        Intent summaryIntent = shadowOf(payer).getNextStartedActivity();
        assertEquals(DuuDeliverySummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());
        DuuDeliverySummaryActivity summary = Robolectric.buildActivity(DuuDeliverySummaryActivity.class, summaryIntent).setup().get();
        JobTestSupport.waitUntil(() -> summary.findViewById(R.id.continue_button).isShown()
                && summary.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The terms and prices of the move loaded without a server error; the date they give is labelled.
        assertFalse(showsDialog(summary));
        JobTestSupport.assertWorded(summary.getWindow().getDecorView(), R.id.activityDeliverySummaryDateHintTv);
        assertTrue(((TextView) summary.findViewById(R.id.activityDeliverySummaryDateTv)).getText().toString().matches("\\d\\d \\S+"));
        // A redirection is sent without asking for its author: the summary names none.
        assertFalse(summary.findViewById(R.id.activityDeliverySummaryOrderAuthorHint).isShown());
        return summary;
    }

    private static void typeCode(EnterCodeActivity enter, String code) {
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            enter.findViewById(keys[digit - '0']).performClick();
        }
    }

    /**
     * A cargo from MSK-01 to ZEL-01 whose sender and receiver carry passports (so the screens can
     * tell a kept receiver from a new one), brought the given number of statuses on; returns its number.
     */
    private static String createCargoWithPassports(String token, int steps) throws Exception {
        return JobTestSupport.createCargo(token, JobTestSupport.person("Иванов", "Иван", JobTestSupport.PHONE, "111111"),
                JobTestSupport.person("Петров", "Иван", "+7 (916) 000-11-22", "222222"), JobTestSupport.MSK_01, JobTestSupport.ZEL_01, steps);
    }


    @Test
    public void redirectToOtherDepartmentIsPickedOnMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        // On its way ("В пути"), the cargo is redirected from the department it goes to.
        String cargoIndex = createCargoWithPassports(token, 3);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);

        // The intent as the cargo menu builds it ("to another department"): the map opens on the
        // department the cargo now goes to.
        Department current = ocr.requestDeliveryDepartment(NetworkServiceV2_1.with(context)).blockingGet();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SelectOtherDepartmentActivityDUU.getIntent(host, PointUtil.getPointFromDepartment(current), ocr,
                RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH);
        SelectOtherDepartmentActivityDUU select = Robolectric.buildActivity(SelectOtherDepartmentActivityDUU.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> select.getSupportFragmentManager().findFragmentById(R.id.mapLayout) != null);
        JobTestSupport.assertWorded(select.getWindow().getDecorView(), R.id.back_image, R.id.title, R.id.zoomPlus,
                R.id.zoomMinus);
        // The user zooms out a step: the screen draws the departments and prices the branches in view.
        Map map = ((MapFragment) select.getSupportFragmentManager().findFragmentById(R.id.mapLayout)).ui.map.getMap();
        CameraPosition camera = map.getCameraPosition();
        map.move(new CameraPosition(camera.getTarget(), camera.getZoom() - 1, 0, 0), null, null);
        JobTestSupport.waitUntil(() -> marker(select, MSK_02) != null);
        PlacemarkMapObject msk02 = marker(select, MSK_02);
        select.onMapObjectTap(msk02, msk02.getGeometry());
        assertEquals(View.VISIBLE, select.findViewById(R.id.choose_view).getVisibility());
        select.findViewById(R.id.choose_button).performClick();
        JobTestSupport.waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent chooseIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(ChooseCounterPartsForRdActivity.class.getName(), chooseIntent.getComponent().getClassName());

        // The cargo lets its receiver be changed, so the receiver is asked first; it stays. The other
        // department costs extra, so the payer is asked next: the receiver pays.
        DuuDeliverySummaryActivity summary = chooseReceiverAndPayer(context, chooseIntent, R.id.blockReceiver, R.id.blockReceiver);
        summary.onContinueClick();
        JobTestSupport.waitUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);
        // Inside the branch the request goes without a code.
        assertEquals(RequestSuccessActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MSK_02, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getTargetDepartment().getUid());
    }

    @Test
    public void redirectToTypedAddressInAnotherCityIsConfirmedByCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        // At "Оформлен" the cargo is redirected from its branch's head department (MSK-01).
        String cargoIndex = createCargoWithPassports(token, 2);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        assertEquals("Оформлен", ocr.getCargo().getCurrentStatus().getName());

        // The intent as the cargo menu builds it ("to another city").
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectRedirectAddressActivity screen = Robolectric.buildActivity(SelectRedirectAddressActivity.class,
                SelectRedirectAddressActivity.createIntent(host, ocr)).setup().get();
        JobTestSupport.assertWorded(screen.getWindow().getDecorView(), R.id.back_button, R.id.search_view,
                R.id.clear_query, R.id.btnRedirectSetAddressOnMap, R.id.tvRedirectStub);
        ((EditText) screen.findViewById(R.id.search_view)).setText("Софийская 14");
        RecyclerView list = screen.findViewById(R.id.rvRedirectAddresses);
        JobTestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // Let a frame pass so the list lays out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The sheet offers the nearest department of the address's branch, priced.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        JobTestSupport.waitUntil(() -> sheet.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("Санкт-Петербург, Софийская", ((TextView) sheet.findViewById(R.id.tv_nearest_name)).getText().toString());
        JobTestSupport.assertWorded(sheet.getWindow().getDecorView(), R.id.btn_close, R.id.tv_type_address,
                R.id.tv_type_department, R.id.iv_edit);
        assertTrue(((TextView) sheet.findViewById(R.id.btn_type_department)).getText().toString().startsWith("+ "));
        sheet.findViewById(R.id.btn_type_department).performClick();
        Intent receiverIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseCounterPartsForRdActivity.class.getName(), receiverIntent.getComponent().getClassName());

        // The sender becomes the new receiver; the move has a price, so the payer is asked next: the sender pays.
        // With a new receiver the summary sends the code for the change of receiver, and that code
        // confirms the redirection.
        DuuDeliverySummaryActivity summary = chooseReceiverAndPayer(context, receiverIntent, R.id.blockSender, R.id.blockSender);
        assertEquals(context.getString(R.string.new_receiver),
                ((TextView) summary.findViewById(R.id.activityDeliverySummaryRecipientContainerTitleTv)).getText().toString());
        summary.onContinueClick();
        JobTestSupport.waitUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class, codeIntent).setup().get();
        typeCode(enter, QualalioServer.lastCode());
        JobTestSupport.waitUntil(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(RequestSuccessActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        OCR redirected = JobTestSupport.loadOcr(context, cargoIndex);
        assertEquals(JobTestSupport.SPB_01, redirected.getCargo().getTargetDepartment().getUid());
        assertEquals("Иванов", redirected.getCargo().getCounterparts().getReceiver().getPerson().getLastName());
    }

    @Test
    public void typedAddressNotFoundOrEmptyShowsStub() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectRedirectAddressActivity screen = Robolectric.buildActivity(SelectRedirectAddressActivity.class,
                SelectRedirectAddressActivity.createIntent(host, ocr)).setup().get();
        EditText search = screen.findViewById(R.id.search_view);
        View stub = screen.findViewById(R.id.tvRedirectStub);
        RecyclerView list = screen.findViewById(R.id.rvRedirectAddresses);

        // Latin letters are filtered out of the field.
        search.setText("Abc");
        assertEquals("", search.getText().toString());

        // An address neither the suggest service nor the geocoder knows: an empty list and the stub.
        search.setText("Щщщщ");
        JobTestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, stub.getVisibility());

        // A known address fills the list and hides the stub; clearing the field brings the stub back.
        search.setText("Софийская 14");
        JobTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, stub.getVisibility());
        // The arrow, the field and its clear icon stand in one row; the map line and the stub keep the side room.
        View back = screen.findViewById(R.id.back_button);
        assertTrue(JobTestSupport.leftInWindow(back) > 0);
        JobTestSupport.assertBeside(back, search, screen.findViewById(R.id.clear_query));
        TextView onMap = screen.findViewById(R.id.btnRedirectSetAddressOnMap);
        assertTrue(JobTestSupport.leftInWindow(onMap) + onMap.getTotalPaddingLeft() > 0 && ((TextView) stub).getTotalPaddingLeft() > 0);
        screen.findViewById(R.id.clear_query).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, stub.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // "Set on the map" with the field empty opens the map on the town of the cargo's department.
        screen.findViewById(R.id.btnRedirectSetAddressOnMap).performClick();
        JobTestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent mapIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectAddressMapForRedirectionActivity.class.getName(), mapIntent.getComponent().getClassName());
        assertEquals(JobTestSupport.ZEL_01, ((Department) mapIntent.getSerializableExtra(Department.class.getName())).getUid());
    }

    /** "Set on the map" with the field empty opens the map, which prices its point. */
    @Test
    public void addressSetOnMapIsPriced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        OCR ocr = JobTestSupport.loadOcr(context, JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectRedirectAddressActivity screen = Robolectric.buildActivity(SelectRedirectAddressActivity.class,
                SelectRedirectAddressActivity.createIntent(host, ocr)).setup().get();
        screen.findViewById(R.id.btnRedirectSetAddressOnMap).performClick();
        JobTestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        SelectAddressMapForRedirectionActivity map = Robolectric.buildActivity(SelectAddressMapForRedirectionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        FragmentSelectAddressMapForRedirection fragment = (FragmentSelectAddressMapForRedirection) map.getFragments().get(0);
        JobTestSupport.waitUntil(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.next).getVisibility() == View.VISIBLE);
    }
}
