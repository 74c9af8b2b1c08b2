package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.stub.server.QualalioServer;

/**
 * Job 11, delivery to an address inside the cargo's branch: from the cargo menu's intent the map
 * screen prices the point, the services and summary screens follow, and the request is sent
 * without an SMS code (inside-branch event), ending on the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RedirectJobTest {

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

    @Test
    public void deliveryToAddressIsRequestedFromMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String token = JobTestSupport.signIn(context);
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
        JobTestSupport.waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.next).getVisibility() == View.VISIBLE);
        View next = fragment.getView().findViewById(R.id.next);
        fragment.goNext.onClick(next);
        Intent servicesIntent = shadowOf(map).getNextStartedActivity();
        assertEquals(DeliveryServicesActivity.class.getName(), servicesIntent.getComponent().getClassName());

        DeliveryServicesActivity services = Robolectric.buildActivity(DeliveryServicesActivity.class, servicesIntent).setup().get();
        services.onUploadOwnClick();
        services.onContinueClick();
        Intent summaryIntent = shadowOf(services).getNextStartedActivity();
        assertEquals(DuuDeliverySummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        DuuDeliverySummaryActivity summary = Robolectric.buildActivity(DuuDeliverySummaryActivity.class, summaryIntent).setup().get();
        JobTestSupport.waitFor(() -> summary.findViewById(R.id.continue_button).isShown());
        summary.onContinueClick();
        JobTestSupport.waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        assertEquals(RequestSuccessActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        // Sent without a code, the request reaches the cargo: delivery is now ordered, so the cargo
        // offers a change of the delivery address instead of a delivery request.
        OCR after = JobTestSupport.loadOcr(context, cargoIndex);
        assertTrue(after.hasAnyClientAction(Collections.singletonList(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_INSIDE_BRANCH)));
        assertFalse(after.hasAnyClientAction(Collections.singletonList(ClientCargoActionType.REQUEST_DELIVERY_INSIDE_BRANCH)));
    }
}
