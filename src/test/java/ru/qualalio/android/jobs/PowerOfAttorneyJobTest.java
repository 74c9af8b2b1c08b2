package ru.qualalio.android.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.jobs.JobSupport.app;
import static ru.qualalio.android.jobs.JobSupport.rpc;
import static ru.qualalio.android.jobs.JobSupport.waitUntil;

import android.content.Intent;
import android.view.View;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.order.OrderCheckDeliveryActivity;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryResultFragment;
import ru.qualalio.android.view.CommonCodePhoneSpinnerView;
import ru.qualalio.stub.server.QualalioServer;

/** Job 17: whether a driver may receive cargo on the user's signed power of attorney, checked by phone. */
@RunWith(RobolectricTestRunner.class)
public class PowerOfAttorneyJobTest {

    @Before
    public void setUp() throws Exception {
        JobSupport.startServer();
        JobSupport.signIn("9161234567", "secret12");
    }

    @After
    public void stopServer() {
        JobSupport.stopServer();
    }

    /** A signed power of attorney lets its driver receive cargo until it expires; an expired one does not. */
    @Test
    public void driverCheckFollowsTheExpiryOfThePowerOfAttorney() throws Exception {
        signPowerOfAttorney("79035554433", "Петров Пётр", LocalDate.now().plusMonths(1));
        signPowerOfAttorney("79037776655", "Сидоров Семён", LocalDate.now().minusDays(1));

        View allowed = check("+79035554433");
        assertNotNull(allowed.findViewById(R.id.tvOrderCheckSuccessPhoneAndDate));
        View refused = check("+79037776655");
        assertNull(refused.findViewById(R.id.tvOrderCheckSuccessPhoneAndDate));
        assertNotNull(refused.findViewById(R.id.tvNewOrderErrorRegisterOrderText));
    }

    /** The result screen for this driver's phone, as the cargo details screen opens the check. */
    private static View check(String phone) {
        Intent intent = new Intent(app(), OrderCheckDeliveryActivity.class).putExtra("ARG_CARGO_UID", (String) null);
        OrderCheckDeliveryActivity activity = Robolectric.buildActivity(OrderCheckDeliveryActivity.class, intent).setup().get();
        ((CommonCodePhoneSpinnerView) activity.findViewById(R.id.commonCodePhoneViewOrderCheckDelivery)).setPhone(phone);
        View next = activity.findViewById(R.id.btnOrderCheckDeliveryContinue);
        assertTrue(next.isEnabled());
        next.performClick();
        waitUntil(() -> activity.getSelectedFragment() instanceof OrderCheckDeliveryResultFragment
                && activity.getSelectedFragment().getView() != null);
        return activity.getSelectedFragment().requireView();
    }

    /** The user signs a power of attorney for the driver with the code the server sends. */
    private static void signPowerOfAttorney(String phone, String name, LocalDate expires) throws Exception {
        String uid = rpc("CISCode.Send", "{\"apiEvent\":{\"alias\":\"POAForDriver\"},\"powerOfAttorney\":{\"phone\":\"" + phone
                + "\",\"trustedFIO\":\"" + name + "\",\"poa\":{\"expiredDate\":\"" + expires + "T00:00:00\"}}}")
                .get("objectUID").asText();
        rpc("CISCode.Verify", "{\"apiEvent\":{\"alias\":\"POAForDriver\"},\"powerOfAttorneyUID\":\"" + uid
                + "\",\"code\":\"" + QualalioServer.lastCode("9161234567") + "\"}");
    }
}
