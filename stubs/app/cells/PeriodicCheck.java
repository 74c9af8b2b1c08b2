// Stand-in for the fraud-check SDK's periodic probe (not rebuilt): it runs on the events
// of its mask, or when its period has passed since its last run, and adds its values to the report.
package app.cells;

import app.data.InfoMap;

import com.group_ib.sdk.MobileSdkService;

public abstract class PeriodicCheck {
    public final MobileSdkService service;
    public final int events;
    public final long period;
    public long lastRun;

    public PeriodicCheck(MobileSdkService service, int events, long period) {
        this.service = service;
        this.events = events;
        this.period = period;
    }

    public boolean shouldRun(int event) {
        return (event & events) != 0 || (period > 0 && System.currentTimeMillis() - lastRun >= period);
    }

    public void collect(InfoMap info) {
        collectSelinuxState(info);
    }

    public abstract void collectSelinuxState(InfoMap info);
}
