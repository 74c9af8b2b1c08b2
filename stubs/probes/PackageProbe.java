// Stand-in for the fraud-check SDK's installed-packages probe (not rebuilt): their number.
package probes;

import app.cells.PeriodicCheck;
import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public final class PackageProbe extends PeriodicCheck {

    public PackageProbe(MobileSdkService service) {
        super(service, 16, 0L);
    }

    @Override
    public void collectSelinuxState(InfoMap info) {
        info.put("PackageCount", String.valueOf(service.getPackageManager().getInstalledPackages(0).size()));
    }
}
