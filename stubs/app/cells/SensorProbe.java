// Stand-in for the fraud-check SDK's sensor probe (not rebuilt): the number of sensors.
package app.cells;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class SensorProbe extends PeriodicCheck {

    public SensorProbe(MobileSdkService service) {
        super(service, 16, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            info.put("SensorCount", String.valueOf(sensors.getSensorList(Sensor.TYPE_ALL).size()));
        }
    }
}
