/*
 * Bundles four unrelated callbacks in one class, and which one runs depends on the interface the
 * caller invokes it through. Each method casts `first` and `second` to its own types. `execute`
 * loads a batch from an uploader's event store. `accept` passes a delivery response to the
 * activity. `apply` builds a map department model or falls back to geocoder search. `onComplete`
 * puts a task result, or false, into a queue. Constructing it with values of the wrong types
 * compiles, and fails with ClassCastException only when that callback runs.
 */
package app.loading;

import android.util.Log;

import app.utils.Assertions;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.activity.delivery.duu.repository.MapDepartmentModelRepository;
import ru.qualalio.android.helper.SearchUtil;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.evtatia.sdk.kassa.payments.model.PaymentMethodUnavailableException;

import rx.ValueConsumer;
import rx.ValueFunction;

import sync.Synchronizer;

import tasks.CompletionListener;
import tasks.PendingResult;

import transport.TransportTarget;

/**
 * Shared callback for several call sites; {@code kind} selects the behaviour of {@link #apply},
 * and {@code first} and {@code second} hold the captured values.
 */
public final class InitialPriceConsumer
    implements Synchronizer.CriticalSection, ValueConsumer, ValueFunction, CompletionListener
    {

    /**
     * Read only by `apply`; `execute`, `accept` and `onComplete` ignore it.
     */
    public final int kind;
    /**
     * An Uploader in `execute`, the activity in `accept`, a Department or SearchUtil in `apply`,
     * and the result queue in `onComplete`.
     */
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order (first, second, kind), which differs from the order the
     * fields are declared in.
     */
    public InitialPriceConsumer(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The loaded batch is the return value, so whoever runs this as a critical section gets the
     * batch as its result.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) first;
        TransportTarget event = (TransportTarget) second;
        return uploader.eventStore.loadBatch(event);
    }

    /**
     * The emitted value must be a DeliveryResponse; `second` is passed on as a raw List of service
     * ids.
     */
    @Override
    public void accept(Object a) {

        DeliveryServicesActivity deliveryServicesActivity = (DeliveryServicesActivity) first;

        List serviceIds = (List) second;

        DeliveryResponse response = (DeliveryResponse) a;

        DeliveryServicesActivity.onInitialPriceLoaded(deliveryServicesActivity, serviceIds, response);
    }

    @Override
    public Object apply(Object a) {

        // Only kind 2 builds the map department model; every other value, including 0 or 1, goes
        // to the geocoder fallback with `first` as the SearchUtil and `second` as the query
        // string.
        switch (kind) {
            case 2:
                return MapDepartmentModelRepository.buildMapDepartmentModel((Department)first, (Department)second, (CalculateTransportation) a);
            default:
                return SearchUtil.fallbackToGeocoderSearch((SearchUtil) first, (String) second,
                        (SuggestResponse) a);
        }
    }

    @Override
    public void onComplete(PendingResult googlePayConfigServiceTask) {

        ArrayBlockingQueue result = (ArrayBlockingQueue) first;
        ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayConfigService googlePayConfigService = (ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayConfigService) second;

        // Each check is labelled with the name of the value it guards, and all three run before
        // the task result is read.
        Assertions.checkNotNull(result, "$result");
        Assertions.checkNotNull(googlePayConfigService, "this$0");
        Assertions.checkNotNull(googlePayConfigServiceTask, "task");

        // `getResult` may throw; any Exception sends control to the catch block, so each call
        // offers either the result or false. `offer` does not block, and on a full queue the value
        // is dropped.
        try {
            Object l = googlePayConfigServiceTask.getResult();
            result.offer(l);
        }
        catch (Exception e) {
            // The same text is both logged at debug level and reported through the service's error
            // reporter as PaymentMethodUnavailableException.
            Log.d("YooKassa.SDK", "Google Pay payment option is disabled. If you want to use it, remove\n" +
                    "\"<meta-data android:name=\"com.google.android.gms.wallet.api.enabled\" tools:node=\"remove\" />\n" +
                    "from your AndroidManifest. ");
            googlePayConfigService.errorReporter.report(new PaymentMethodUnavailableException("Google Pay payment option is disabled. If you want to use it, remove\n" +
                    "\"<meta-data android:name=\"com.google.android.gms.wallet.api.enabled\" tools:node=\"remove\" />\n" +
                    "from your AndroidManifest. "));

            // Offering false means a reader polling the queue receives an answer instead of
            // waiting when the payment option cannot be used.
            result.offer(false);
        }
    }
}
