// Stand-in for the fraud-check SDK's own probe (not rebuilt): the Android version.
package com.group_ib.sdk;

import android.os.Build;

import app.cells.PeriodicCheck;
import app.data.InfoMap;

public final class SdkProbe extends PeriodicCheck {

    public SdkProbe(MobileSdkService service) {
        super(service, 16, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        info.put("AndroidVersion", String.valueOf(Build.VERSION.SDK_INT));
    }
}
