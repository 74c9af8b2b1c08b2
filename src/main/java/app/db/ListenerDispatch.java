/*
 * One object bound to a target serves as several callback interfaces. In onEvent and run, the kind
 * picks which static handler receives the target and the value. The remaining methods always cast
 * the target to one fixed type. registerListener connects a crash-report bridge to an analytics
 * connection, and apply groups cursor rows into a map that the caller supplies.
 */
package app.db;

import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityBase;
import ru.qualalio.android.adapter.calculator.datetime.DateAdapter;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.FragmentCargoDetails;
import ru.qualalio.android.fragment.FragmentChangePhoneCode;
import ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentMyCargosFilter;
import ru.qualalio.android.fragment.OnlinePaymentPersonFragment;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.auth.FragmentEnterCode;
import ru.qualalio.android.fragment.auth.FragmentLogin;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentSearch;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

/** Shared implementation of several callbacks bound to {@code target}; {@code kind} selects the behaviour. */
public final class ListenerDispatch implements functions.ValueConsumer, DateAdapter.ClickListener, EventRepository.ResultCallback, lazy.LazyValue.Handler, results.ResultListener, functions.CompletionAction {
    /**
     * Read only by onEvent and run; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Its required type depends on which method is called: an activity or fragment, an
     * AnalyticsBridge for registerListener, or a Map from Long to Set for apply. A target of the
     * wrong type fails with ClassCastException.
     */
    public final Object target;

    public ListenerDispatch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.ValueConsumer
    public final void onEvent(Object obj) {
        // Any kind that is not listed, such as 0 to 2, 9, 12, 15, 18 or anything above 20, falls
        // to the default branch. There both the target and the value must suit
        // NewOrderSmsFragment.
        switch (this.kind) {
            case 3:
                InsuranceActivity.onInsuranceError((InsuranceActivity) this.target, (Throwable) obj);
                return;
            case 4:
                DuuDeliverySummaryActivity.onSummaryLoaded((DuuDeliverySummaryActivity) this.target, (Pair) obj);
                return;
            case 5:
                SelectOtherDepartmentActivityBase.onDepartmentsError((SelectOtherDepartmentActivityBase) this.target, (Throwable) obj);
                return;
            case 6:
                DialogInputSMSCode.onTimerTick((DialogInputSMSCode) this.target, (Long) obj);
                return;
            case 7:
                FragmentCargoDetails.onCargoInfoLoaded((FragmentCargoDetails) this.target, (cargo.CargoInfo) obj);
                return;
            case 8:
                FragmentChangePhoneCode.onChangePhoneError((FragmentChangePhoneCode) this.target, (Throwable) obj);
                return;
            case 10:
                ((FragmentMyCargosFilter) this.target).showToast((Throwable) obj);
                return;
            case 11:
                OnlinePaymentPersonFragment.onPaymentError((OnlinePaymentPersonFragment) this.target, (Throwable) obj);
                return;
            case 13:
                FragmentEnterCode.onCodeSent((FragmentEnterCode) this.target, (MSGSendResponse) obj);
                return;
            case 14:
                FragmentLogin.onLoginResult((FragmentLogin) this.target, (String) obj);
                return;
            case 16:
                FragmentCalculatorSenderFullInfo.onSendersLoaded((FragmentCalculatorSenderFullInfo) this.target, (List) obj);
                return;
            case 17:
                FragmentCalculatorSenderInfo.onSendersLoaded((FragmentCalculatorSenderInfo) this.target, (List) obj);
                return;
            case 19:
                FragmentSearch.onSearchError((FragmentSearch) this.target, (Throwable) obj);
                return;
            case 20:
                IssuanceOrdersFilterFragment.onFilterError((IssuanceOrdersFilterFragment) this.target, (Throwable) obj);
                return;
            default:
                NewOrderSmsFragment.onSmsError((NewOrderSmsFragment) this.target, (Throwable) obj);
                return;
        }
    }

    @Override // lazy.LazyValue.Handler
    public final void registerListener(lazy.ValueSource source) {
        crashreport.AnalyticsBridge bridge = (crashreport.AnalyticsBridge) this.target;
        // The cast accepts null, so this call is what makes a missing bridge fail with
        // NullPointerException before anything is registered.
        Objects.requireNonNull(bridge);
        analytics.AnalyticsConnection connection = (analytics.AnalyticsConnection) source.get();
        androidx.appcompat.app.s_2 analyticsLogger = new androidx.appcompat.app.s_2(connection);
        crashreport.OriginListener listener = new crashreport.OriginListener();
        // Registration under the "clx" origin is tried first. If it returns null, the code retries
        // under "crash" and logs an advice to update the SDK when that fallback succeeds.
        analytics.AnalyticsConnection.Handle handle = connection.register("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so these debug lines appear only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connection.register("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // When both attempts fail, the method returns before it builds a registry, and the bridge
        // keeps its earlier registry and logger.
        if (handle == null) {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null);
        }
        // The registry is filled from the bridge's pending handlers, so handlers queued before the
        // connection existed are carried over.
        events.HandlerRegistry registry = new events.HandlerRegistry();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        events.EventLogger logger = new events.EventLogger(analyticsLogger);
        // Holding the bridge's monitor keeps the copy of pendingHandlers and the four assignments
        // in one block relative to any other code that locks the bridge. Such code therefore
        // cannot see a half-wired state or add a handler in between.
        synchronized (bridge) {
            for (handlers.EventHandler handler : (ArrayList<handlers.EventHandler>) bridge.pendingHandlers) {
                registry.add(handler);
            }
            // The listener and the bridge share the same registry and logger instances.
            listener.registry = registry;
            listener.logger = logger;
            bridge.registry = registry;
            bridge.logger = logger;
        }
    }

    @Override // results.ResultListener
    public final void onResult(results.ResultEmitter resultEmitter) {
        // The kind is ignored, and the target must be a SplashFragment.
        SplashFragment.onStartupResult((SplashFragment) this.target, resultEmitter);
    }

    @Override // persistence.EventRepository.ResultCallback
    public final Object apply(Object obj) {
        // The target map is changed in place, and the method always returns null.
        Map map = (Map) this.target;
        // Rows are grouped by the long in column 0. Each row adds a NamedValue built from columns
        // 1 and 2 to that key's set, and the set is created on first sight of the key. For
        // example, rows (1,a,x), (1,b,y) and (2,a,x) give key 1 two entries and key 2 one entry.
        // Reading starts from the cursor's current position, and the cursor is not closed here.
        while (((Cursor) obj).moveToNext()) {
            long key = ((Cursor) obj).getLong(0);
            Set set = (Set) map.get(Long.valueOf(key));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(key), set);
            }
            set.add(new EventRepository.NamedValue(((Cursor) obj).getString(1), ((Cursor) obj).getString(2)));
        }
        return null;
    }

    @Override // ru.qualalio.android.adapter.calculator.datetime.DateAdapter.ClickListener
    public final void onDateClick(DateTime dateTime) {
        // The kind is ignored, and the target must be a FragmentSelectDateTime.
        FragmentSelectDateTime.onDateSelected((FragmentSelectDateTime) this.target, dateTime);
    }

    @Override // functions.CompletionAction
    public final void run() {
        int i = this.kind;
        // Kind 9 goes to FragmentEntityCounterAgentContainer. Every other kind casts the target to
        // FragmentCargoCalcFullInfo.
        if (i == 9) {
            FragmentEntityCounterAgentContainer.onActionCompleted((FragmentEntityCounterAgentContainer) this.target);
        } else {
            FragmentCargoCalcFullInfo.onActionCompleted((FragmentCargoCalcFullInfo) this.target);
        }
    }

}
