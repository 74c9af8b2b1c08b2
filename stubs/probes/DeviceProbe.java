// Stand-in for the fraud-check SDK's device probe (not rebuilt): maker and model.
package probes;

import android.os.Build;

import app.cells.PeriodicCheck;
import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class DeviceProbe extends PeriodicCheck {

    public DeviceProbe(MobileSdkService service) {
        super(service, 16, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        info.put("Device", Build.MANUFACTURER + " " + Build.MODEL);
    }
}
