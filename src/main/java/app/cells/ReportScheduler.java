package app.cells;

import probes.DeviceProbe;
import app.data.InfoMap;
import probes.LocationProbe;
import probes.NetworkProbe;
import probes.PackageProbe;

import com.group_ib.sdk.MobileSdkService;

import java.util.LinkedList;

public final class ReportScheduler implements Task {

    public InfoMap report;
    public LinkedList<PeriodicCheck> probes;
    public MobileSdkService service;
    public NetworkProbe locationProvider;
    public LocationProbe cellProvider;

    public ReportScheduler(MobileSdkService service) {
        this.service = service;
        this.report = new InfoMap();
        this.cellProvider = new LocationProbe(service);
        this.locationProvider = new NetworkProbe(service);

        this.probes = new LinkedList<PeriodicCheck>();

        this.probes.add(new NetworkProbe(service));
        this.probes.add(new SensorProbe(service));
        this.probes.add(new com.group_ib.sdk.SdkProbe(service));
        this.probes.add(new DeviceProbe(service));
        this.probes.add(new PackageProbe(service));
        this.probes.add(new AppProbe(service));
        this.probes.add(this.locationProvider);
    }

    @Override
    public final void run() {
        this.cellProvider.collect(this.report);
        this.locationProvider.collect(this.report);
        this.service.submitInfo(this.report, true);
    }

    @Override
    public final void stop() {

    }

    @Override
    public final void onEvent(int event) {
        if (event == 4 || event == 8 || event == 16 || event == 32 || event == 256) {
            for (PeriodicCheck probe : this.probes) {
                InfoMap info = this.report;
                if (probe.shouldRun(event)) {
                    probe.collect(info);
                    probe.lastRun = System.currentTimeMillis();
                }
            }
            this.service.submitInfo(this.report, false);
        }
    }


}
