package ru.qualalio.android;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.yandex.mapkit.MapKitFactory;

import java.util.HashMap;

import io.reactivex.plugins.RxJavaPlugins;

import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.ActivityState;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.FlipperHelper;
import ru.qualalio.android.helper.NetworkMonitor;
import ru.qualalio.android.helper.StethoHelper;
import ru.qualalio.android.utils.AppLifecycleTracker;

/**
 * Sets up Firebase, the RxJava error handler, the network monitor and the lifecycle trackers at
 * start, and gives the rest of the app its context, toasts and analytics.
 */
public class App extends Application {

    private static App instance;

    private NetworkMonitor networkMonitor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContext and the toast helpers work for code run by the setup below.
        instance = this;

        FireBaseApp.init(this);
        // The screens handle request errors in doOnError and subscribe without an error consumer;
        // such an error, and any that arrives after a disposal, is recorded instead of stopping
        // the app.
        RxJavaPlugins.setErrorHandler(CrashHelper::recordException);
        MapKitFactory.initialize(this);
        StethoHelper.initStetho(this);
        FlipperHelper.init(this);

        networkMonitor = new NetworkMonitor(this);
        networkMonitor.register(this);

        // Registered before any screen starts, so every activity created afterwards is seen.
        registerActivityLifecycleCallbacks(ActivityState.INSTANCE);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleTracker());
    }

    /**
     * Null until onCreate has run, for example in a ContentProvider's onCreate, which runs
     * earlier.
     */
    public static Context getContext() {
        return instance;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public static GoogleTracker getDefaultTracker(Context context) {
        return GoogleTracker.getInstance(context);
    }

    public static PlatformAnalytic getPlatformAnalyticsInstance() {
        return PlatformAnalytic.getInstance(instance);
    }

    /**
     * Needs onCreate to have run; with instance still null, getString throws NullPointerException.
     */
    public static void toast(String screenName, int messageId) {
        toast(screenName, instance.getString(messageId), null);
    }

    public static void toast(String screenName, int messageId, String cargoIndex) {
        toast(screenName, instance.getString(messageId), cargoIndex);
    }

    public static void toast(String screenName, String message) {
        toast(screenName, message, null);
    }

    /**
     * Shows the message and reports it as an action error of the screen, with the cargo index
     * when there is one.
     */
    public static void toast(String screenName, String message, String cargoIndex) {
        // A toast must be shown from a thread with a looper, in practice the main thread.
        Toast.makeText(instance, message, Toast.LENGTH_LONG).show();

        HashMap<String, Object> params = new HashMap<>();
        params.put(FirebaseEventDataKeys.SCREEN.getEventDataName(), screenName);
        params.put(FirebaseEventDataKeys.MESSAGE.getEventDataName(), message);
        // The code key is added only when a cargo index is given; otherwise the event has no such
        // key.
        if (cargoIndex != null) {
            params.put(FirebaseEventDataKeys.CODE.getEventDataName(), cargoIndex);
        }
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.ACTION_ERROR, params);
    }

    public static void toast(String screenName, Throwable throwable) {
        toast(screenName, throwable, null);
    }

    /**
     * Records the exception and shows its message, or the unknown-error text when it has none.
     */
    public static void toast(String screenName, Throwable throwable, String cargoIndex) {
        // Recorded even though its message is also shown to the user.
        CrashHelper.recordException(throwable);
        String message = throwable.getLocalizedMessage();
        // A null or empty message falls back to the unknown-error text, so the toast is never
        // blank.
        if (TextUtils.isEmpty(message)) {
            message = instance.getString(R.string.unknow_err);
        }
        // Goes through the String overload, so the action-error event is sent as well.
        toast(screenName, message, cargoIndex);
    }
}
