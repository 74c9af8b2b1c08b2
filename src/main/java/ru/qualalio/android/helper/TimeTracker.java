/*
 * Measures time between analytics events and sends it with the App default tracker. The clock
 * starts at construction and is reset by each send, so every event reports milliseconds since the
 * previous event or the last resetTime() call, together with whether OAuthData says the user is
 * signed in.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.data.OAuthData;

public class TimeTracker {

    private long startTime = 0;

    public TimeTracker() {
        resetTime();
    }

    /**
     * Also restarts the clock, so calling it twice in a row gives a near-zero second delta.
     */
    private long getDelta() {
        long now = System.currentTimeMillis();

        long delta = now - startTime;

        resetTime();

        return delta;
    }

    public void sendCalculatorLoadedEvent(Context context) {
        // getDelta() runs while the arguments are evaluated, before send(); created at time t and
        // sent at t+1500, the event carries 1500 ms.
        App.getDefaultTracker(context.getApplicationContext())
                .send(context.getString(R.string.ga_category_calculator),
                        getDelta(),
                        OAuthData.create(context).isSigned(),
                        context.getString(R.string.ga_var_screen_loading));

        // The clock restarts again after send(), so time spent inside send() is not counted toward
        // the next event.
        resetTime();
    }

    public void sendCalculatorPathEvent(Context context, String path) {
        App.getDefaultTracker(context.getApplicationContext())
                .send(path,
                        getDelta(),
                        OAuthData.create(context).isSigned(),
                        context.getString(R.string.ga_var_screen_loading));

        resetTime();
    }

    public void sendCargoListEvent(Context context) {
        App.getDefaultTracker(context.getApplicationContext())
                .send(context.getString(R.string.ga_category_cargolist),
                        getDelta(),
                        OAuthData.create(context).isSigned(),
                        context.getString(R.string.ga_var_screen_loading));

        resetTime();
    }

    public void sendCargoSearchEvent(Context context) {
        App.getDefaultTracker(context.getApplicationContext())
                .send(context.getString(R.string.ga_category_cargostatus),
                        getDelta(),
                        OAuthData.create(context).isSigned(),
                        context.getString(R.string.ga_var_screen_loading));

        resetTime();
    }

    /**
     * Same as the no-argument variant, but the caller supplies the event category.
     */
    public void sendCargoSearchEvent(Context context, String event) {
        App.getDefaultTracker(context.getApplicationContext())
                .send(event,
                        getDelta(),
                        OAuthData.create(context).isSigned(),
                        context.getString(R.string.ga_var_screen_loading));

        resetTime();
    }

    public void resetTime() {
        startTime = System.currentTimeMillis();
    }
}
