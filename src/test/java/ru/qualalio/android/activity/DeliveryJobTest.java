package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.auth.EnterCodeActivity;
import ru.qualalio.android.activity.auth.EnterCodeReason;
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
 * Job 11, change of receiver: from the cargo menu's intent the sender is picked as the new
 * receiver, the summary sends the SMS code, and the code confirms the request
 * (OCRServices.Create), after which the cargo carries the new receiver; a wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void receiverIsChangedWithSmsCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        String senderName = ocr.getCargo().getCounterparts().getSender().getPerson().getLastName();

        // The intent as the cargo menu builds it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseCounterPartsForRdActivity.startActivity(host, null,
                PriceCalculatorDataCreator.createFromOCRData(host, ocr), ocr, RCSType.REQUEST_CHANGE_OF_RECEIVER);
        Intent chooseIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseCounterPartsForRdActivity.class.getName(), chooseIntent.getComponent().getClassName());

        ChooseCounterPartsForRdActivity choose = Robolectric.buildActivity(ChooseCounterPartsForRdActivity.class, chooseIntent).setup().get();
        choose.findViewById(R.id.blockSender).performClick();
        Intent summaryIntent = shadowOf(choose).getNextStartedActivity();
        assertEquals(DuuDeliverySummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        DuuDeliverySummaryActivity summary = Robolectric.buildActivity(DuuDeliverySummaryActivity.class, summaryIntent).setup().get();
        JobTestSupport.waitUntil(() -> summary.findViewById(R.id.continue_button).isShown());
        // The continue button's handler (its bound click listener debounces through a static flag
        // that outlives a test's main looper).
        summary.onContinueClick();
        JobTestSupport.waitUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        String code = QualalioServer.lastCode();
        assertNotNull(code);
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class, codeIntent).setup().get();
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            enter.findViewById(keys[digit - '0']).performClick();
        }
        JobTestSupport.waitUntil(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(RequestSuccessActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        assertEquals(senderName, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getCounterparts().getReceiver().getPerson().getLastName());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndReceiverStays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        String receiverName = ocr.getCargo().getCounterparts().getReceiver().getPerson().getLastName();
        ocr.getCargo().getCounterparts().setReceiver(ocr.getCargo().getCounterparts().getSender());

        // The code is sent as the summary sends it, and the code screen opened as the summary opens it.
        NetworkServiceV2_1.with(context).api().cisSendSMSCode(new CISCodeSendRequest(new APIEvents("OCRCargoChangeRecipient"), ocr)).blockingGet();
        String code = QualalioServer.lastCode();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class,
                EnterCodeActivity.getIntent(host, ocr, EnterCodeReason.REMOTELY_CONTROLLED_SERVICES, RCSType.REQUEST_CHANGE_OF_RECEIVER)).setup().get();
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            enter.findViewById(keys[(digit - '0' + 1) % 10]).performClick();
        }
        String refused = context.getString(R.string.req_code_incorrect_code);
        JobTestSupport.waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(enter).peekNextStartedActivity());
        assertEquals(receiverName, JobTestSupport.loadOcr(context, cargoIndex).getCargo().getCounterparts().getReceiver().getPerson().getLastName());
    }
}
