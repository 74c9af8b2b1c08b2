package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.qualalio.android.R;
import ru.qualalio.android.enumType.CounterpartRoleType;
import ru.qualalio.android.network.model2.request.LinkedPersonalAreas;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.ClientCargoAction;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 12: the sender suspends a cargo (info screen, SMS code, OCRServices.Create) and then cancels
 * the suspension the same way, each from the intent the cargo menu starts it with.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspensionJobTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    @Before
    public void setUp() {
        QualalioServer.reset();
        NetworkServiceV2_1.clear();
    }

    private static boolean hasAction(OCR ocr, String alias) {
        for (ClientCargoAction action : ocr.getClientActions()) {
            if (alias.equals(action.alias)) return true;
        }
        return false;
    }

    private static void typeCode(Activity screen, String code) {
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : code.toCharArray()) {
            screen.findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void senderSuspendsCargoAndCancelsSuspensionWithSmsCodes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn(context);
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(hasAction(ocr, "CargoSuspend"));
        LinkedPersonalAreas areas = NetworkServiceV2_1.with(context).api().getCisInfo(new ListParams()).blockingGet().getCis().getAreas();

        // The intent as the cargo menu builds it for a single role.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuspensionInfoActivity.startActivity(host, ocr, areas.getAgent().getOwner(), CounterpartRoleType.SENDER, 313);
        Intent infoIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SuspensionInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        SuspensionInfoActivity info = Robolectric.buildActivity(SuspensionInfoActivity.class, infoIntent).setup().get();
        info.findViewById(R.id.button_next).performClick();
        JobTestSupport.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(SuspensionEnterCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        String code = QualalioServer.lastCode(JobTestSupport.PHONE);
        assertNotNull(code);
        SuspensionEnterCodeActivity enter = Robolectric.buildActivity(SuspensionEnterCodeActivity.class, codeIntent).setup().get();
        typeCode(enter, code);
        JobTestSupport.waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(SuspensionSuccessfulActivity.class.getName(),
                shadowOf(enter).getNextStartedActivity().getComponent().getClassName());

        OCR suspended = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(hasAction(suspended, "CancelCargoSuspend"));

        // The cargo menu now offers to cancel the suspension.
        CancelSuspensionInfoActivity.startActivity(host, suspended, areas, 413);
        CancelSuspensionInfoActivity cancelInfo = Robolectric.buildActivity(CancelSuspensionInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        cancelInfo.findViewById(R.id.button_next).performClick();
        JobTestSupport.waitFor(() -> shadowOf(cancelInfo).peekNextStartedActivity() != null);
        Intent cancelCodeIntent = shadowOf(cancelInfo).getNextStartedActivity();
        assertEquals(CancelSuspensionEnterCodeActivity.class.getName(), cancelCodeIntent.getComponent().getClassName());

        CancelSuspensionEnterCodeActivity cancelEnter = Robolectric.buildActivity(CancelSuspensionEnterCodeActivity.class, cancelCodeIntent).setup().get();
        typeCode(cancelEnter, QualalioServer.lastCode(JobTestSupport.PHONE));
        JobTestSupport.waitFor(() -> shadowOf(cancelEnter).peekNextStartedActivity() != null);
        assertEquals(CancelSuspensionSuccessfulActivity.class.getName(),
                shadowOf(cancelEnter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hasAction(JobTestSupport.loadOcr(context, cargoIndex), "CargoSuspend"));
    }
}
