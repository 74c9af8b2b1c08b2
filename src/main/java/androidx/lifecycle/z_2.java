/*
 * Derives a process-wide lifecycle from activity counts. The singleton i owns a LifecycleRegistry,
 * and listener h feeds onStart into b() and onResume into a(). The first started activity
 * dispatches ON_START and the first resumed one ON_RESUME. When g runs, it pauses if no activity
 * is resumed, and stops if none is started and the pause has been dispatched. Flags c and d record
 * that pause and stop have happened, so each event fires once per transition.
 */
package androidx.lifecycle;

import android.os.Handler;

public final class z_2 implements LifecycleOwner{
    public int a = 0;

    public int b = 0;

    public boolean c = true;

    public boolean d = true;

    public final LifecycleRegistry f = new LifecycleRegistry(this);

    public Handler e;

    public ReportFragment.ActivityInitializationListener h = new ReportFragment.ActivityInitializationListener() {
        @Override
        public void onCreate() {
        }

        @Override
        public void onStart() {
            b();
        }

        @Override
        public void onResume() {
            a();
        }
    };

    public Runnable g = new Runnable() {
        @Override
        public final void run() {
            if (b == 0) {
                c = true;
                f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            // Stop requires both zero started activities and a dispatched pause, so ON_STOP never
            // comes before ON_PAUSE.
            if (a == 0 && c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                d = true;
            }
        }
    };
    public static final z_2 i = new z_2();

    @Override
    public final Lifecycle getLifecycle() {
        return f;
    }

    // Counts a resumed activity; the first one resumes the lifecycle.
    public final void a() {
        int count = this.b + 1;
        this.b = count;
        if (count == 1) {
            if (this.c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.c = false;
                return;
            }
            // If the pause was never dispatched, a new first resume only cancels the pending g
            // instead of resuming again. This path needs handler e to be set.
            Handler handler = this.e;
            handler.removeCallbacks(this.g);
        }
    }

    // Counts a started activity; the first one starts the lifecycle.
    public final void b() {
        int count = this.a + 1;
        this.a = count;
        // If d is false the lifecycle is still started, so a new first start dispatches nothing.
        if (count == 1 && this.d) {
            f.handleLifecycleEvent(Lifecycle.Event.ON_START);
            this.d = false;
        }
    }
}
