package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.auth.EnterCodeActivity;
import ru.qualalio.android.activity.auth.EnterCodeReason;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Delivery to a typed address: on the delivery map a tap on the address line opens the
 * address search, the address typed there comes back to the map, which prices the delivery to it.
 * Change of receiver: from the cargo menu's intent the sender is picked as the new receiver, the
 * summary sends the SMS code, and the code confirms the request (OCRServices.Create), after which
 * the cargo carries the new receiver; a wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    /**
     * Prices a delivery to the cargo's own department, then to an address typed in the search. On
     * the way it checks how the map screen is laid out.
     */
    @Test
    public void deliveryToATypedAddressIsPriced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String cargoIndex = JobTestSupport.createCargo(JobTestSupport.signIn(), JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);

        // The delivery map as the cargo menu's "request delivery" opens it: the cargo's department
        // in Зеленоград, priced.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bare host only records the intent the app builds. The map below is built from that
        // recorded intent, so it gets the same extras as in the app.
        SelectAddressMapForRedirectionActivity.startActivityFromInnerDelivery(host, ocr, RCSType.REQUEST_DELIVERY);
        SelectAddressMapForRedirectionActivity map = Robolectric.buildActivity(SelectAddressMapForRedirectionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View screen = map.getFragments().get(0).requireView();
        TextView address = screen.findViewById(R.id.address);
        TextView price = screen.findViewById(R.id.price);
        // The address, the price and the choose button appear only after the server answers. The
        // checks below wait for the button instead of reading at once.
        JobTestSupport.waitUntil(() -> screen.findViewById(R.id.next).isShown());
        assertEquals("Россия, Зеленоград, Панфиловский пр., 10", address.getText().toString());
        // The map starts below the action bar; the choose button's word shows on its colour.
        assertTrue(JobTestSupport.bottomInWindow(map.getToolbar()) <= JobTestSupport.topInWindow(screen.findViewById(R.id.mapLayout)));
        TextView choose = screen.findViewById(R.id.next);
        assertEquals(context.getString(R.string.redirection_map_choose_button), choose.getText().toString());
        assertEquals(Color.WHITE, choose.getCurrentTextColor());
        // The map fills the space above the address panel, whose address and button keep the side room.
        assertEquals(JobTestSupport.topInWindow(screen.findViewById(R.id.sliderHeader)), JobTestSupport.bottomInWindow(screen.findViewById(R.id.mapLayout)));
        assertTrue(JobTestSupport.leftInWindow(address) > 0 && JobTestSupport.leftInWindow(choose) > 0);
        // The stand-in's tariff for 5 kg, 0.05 m³: delivery 450 + 8 × 5 + 150 × 0.05 within 60 km
        // of the department, the local rate (at least 300) and the in-branch leg (300) of a
        // department that is not its branch's head one.
        String rub = " " + context.getString(R.string.rub);
        // 450 + 8 × 5 + 150 × 0.05 = 497.5, and 497.5 + 300 + 300 = 1 097.5, which the screen
        // shows as 1 097. The formatter may group thousands with a no-break space, so that space
        // is turned into a plain one before comparing.
        assertEquals("1 097" + rub, price.getText().toString().replace('\u00a0', ' '));

        // A tap on the address line: the address search for the delivery.
        address.performClick();
        // This is null if the tap started nothing. The request code is how the map tells which
        // result comes back.
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SelectDepartmentAddressActivity.REQUEST_CODE_RD, search.requestCode);
        SelectDepartmentAddressActivity typed = Robolectric.buildActivity(SelectDepartmentAddressActivity.class, search.intent).setup().get();
        JobTestSupport.waitUntil(() -> typed.findViewById(R.id.fragmentSelectDestinationSearchEt) != null);
        ((EditText) typed.findViewById(R.id.fragmentSelectDestinationSearchEt)).setText("Москва, Нижегородская ул., 32");
        RecyclerView found = typed.findViewById(R.id.recent_addresses);
        JobTestSupport.waitUntil(() -> found.findViewHolderForAdapterPosition(0) != null);
        JobTestSupport.shot(typed, "DeliveryJobTest.typed-address");
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The search sets its result before it finishes. Once it is finishing, its result code and
        // intent can be read.
        JobTestSupport.waitUntil(typed::isFinishing);
        // Hands the search's result to the map as the system would. The intent must be the one the
        // map started under REQUEST_CODE_RD.
        shadowOf(map).receiveResult(search.intent, shadowOf(typed).getResultCode(), shadowOf(typed).getResultIntent());

        // The map shows the address and prices the delivery to it from the head department there:
        // the same delivery and local rate, and no in-branch leg.
        JobTestSupport.waitUntil(() -> "Россия, Москва, Нижегородская ул., 32".equals(address.getText().toString())
                && screen.findViewById(R.id.next).isShown());
        // 797 is 1 097 less the 300 in-branch leg. This is a separate wait because the new price
        // comes in a later server answer than the address.
        JobTestSupport.waitUntil(() -> ("797" + rub).equals(price.getText().toString().replace('\u00a0', ' ')));
    }

    @Test
    public void receiverIsChangedWithSmsCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        // Read before the change, so it can be compared with the receiver the server holds
        // afterwards.
        String senderName = ocr.getCargo().getCounterparts().getSender().getPerson().getLastName();

        // The intent as the cargo menu builds it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseCounterPartsForRdActivity.startActivity(host, null,
                PriceCalculatorDataCreator.createFromOCRData(host, ocr), ocr, RCSType.REQUEST_CHANGE_OF_RECEIVER);
        // The host only records this intent and does not run it; the chooser is built from it
        // next.
        Intent chooseIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseCounterPartsForRdActivity.class.getName(), chooseIntent.getComponent().getClassName());

        ChooseCounterPartsForRdActivity choose = Robolectric.buildActivity(ChooseCounterPartsForRdActivity.class, chooseIntent).setup().get();
        // The sender's block picks the sender as the new receiver and opens the summary straight
        // away.
        choose.findViewById(R.id.blockSender).performClick();
        Intent summaryIntent = shadowOf(choose).getNextStartedActivity();
        assertEquals(DuuDeliverySummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        DuuDeliverySummaryActivity summary = Robolectric.buildActivity(DuuDeliverySummaryActivity.class, summaryIntent).setup().get();
        JobTestSupport.waitUntil(() -> summary.findViewById(R.id.continue_button).isShown());
        // The route stays, so there are no terms to date: no "Сроки доставки" label without a date.
        assertFalse(summary.findViewById(R.id.activityDeliverySummaryDateHintTv).isShown());
        // The continue button's handler (its bound click listener debounces through a static flag
        // that outlives a test's main looper).
        summary.onContinueClick();
        // The peek leaves the intent in place for the get below. The summary starts the code
        // screen only after the code request is answered.
        JobTestSupport.waitUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        // Read only after the code screen has opened, by which time the server has issued this
        // request's code.
        String code = QualalioServer.lastCode();
        assertNotNull(code);
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class, codeIntent).setup().get();
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            // The key's index is the digit's value, so the code must be digits only. Any other
            // character would index outside the array.
            enter.findViewById(keys[digit - '0']).performClick();
        }
        JobTestSupport.waitUntil(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(RequestSuccessActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        // Reloaded from the server, because the change must be stored there and not only in the
        // screen's copy.
        assertEquals(senderName, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getCounterparts().getReceiver().getPerson().getLastName());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndReceiverStays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        String receiverName = ocr.getCargo().getCounterparts().getReceiver().getPerson().getLastName();
        // Only the local OCR changes, so the code request carries the sender as receiver, as the
        // summary's does. The server's cargo keeps its receiver unless a code confirms the change.
        ocr.getCargo().getCounterparts().setReceiver(ocr.getCargo().getCounterparts().getSender());

        // The code is sent as the summary sends it, and the code screen opened as the summary opens it.
        NetworkServiceV2_1.with(context).api().cisSendSMSCode(new CISCodeSendRequest(new APIEvents("OCRCargoChangeRecipient"), ocr)).blockingGet();
        String code = QualalioServer.lastCode();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class,
                EnterCodeActivity.getIntent(host, ocr, EnterCodeReason.REMOTELY_CONTROLLED_SERVICES, RCSType.REQUEST_CHANGE_OF_RECEIVER)).setup().get();
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            // Each digit is shifted by one, with 9 wrapping to 0. For example, "1234" is typed as
            // "2345", so every typed digit differs from the code's.
            enter.findViewById(keys[(digit - '0' + 1) % 10]).performClick();
        }
        String refused = context.getString(R.string.req_code_incorrect_code);
        JobTestSupport.waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started: after a refused code the user stays on the code screen.
        assertNull(shadowOf(enter).peekNextStartedActivity());
        assertEquals(receiverName, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getCounterparts().getReceiver().getPerson().getLastName());
    }
}
