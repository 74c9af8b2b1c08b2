// Stand-in for the fraud-check SDK's location probe (not rebuilt): whether location is on.
package probes;

import android.content.Context;
import android.location.LocationManager;

import app.cells.PeriodicCheck;
import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class LocationProbe extends PeriodicCheck {

    public LocationProbe(MobileSdkService service) {
        super(service, 16, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        LocationManager manager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        info.put("LocationEnabled", String.valueOf(manager != null && manager.isLocationEnabled()));
    }
}
