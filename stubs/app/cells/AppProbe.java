// Stand-in for the fraud-check SDK's application probe (not rebuilt): the package name.
package app.cells;

import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class AppProbe extends PeriodicCheck {

    public AppProbe(MobileSdkService service) {
        super(service, 16, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        info.put("PackageName", service.getPackageName());
    }
}
