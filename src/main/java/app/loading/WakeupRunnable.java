package app.loading;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class WakeupRunnable implements Runnable {
    /**
     * Holds no state, so one shared INSTANCE serves every caller.
     */
    public static final WakeupRunnable INSTANCE = new WakeupRunnable();

    @Override
    public final void run() {
        // Only reads a static field of the receiver.
        int value = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
