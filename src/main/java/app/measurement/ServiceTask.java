/*
 * Wraps one of three deferred jobs as a Runnable, keeping its inputs in untyped fields and
 * choosing in run(), by kind, how to cast and use them. Kind 0 has an event processor handle an
 * event, kind 1 sends default event parameters over a service connection, and the intent
 * constructor's kind 2 hands an intent to an EnhancedIntentService.
 */
package app.measurement;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzp;

import messaging.EnhancedIntentService;
import tasks.CompletionSource;
import util.Checks;

public final class ServiceTask implements Runnable {
    // Selects what run() does: 0 processes an event, 1 sends default event parameters, anything else processes an intent.
    public final int kind;
    /**
     * Holds an EventDispatcher for kind 0, a ServiceClient for kind 1, and the CompletionSource
     * for the intent job.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * run() casts by kind, so callers must pair types: kind 0 needs a zzas arg1 and String arg2,
     * kind 1 a zzp arg1 and Bundle arg2; otherwise ClassCastException is thrown at run time.
     */
    public ServiceTask(Object target, AbstractSafeParcelable arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public ServiceTask(EnhancedIntentService service, Intent intent, CompletionSource future) {
        // Any kind other than 0 and 1 reaches the default branch, which expects the service in
        // arg1, the intent in arg2 and the future in target.
        kind = 2;
        this.arg1 = service;
        this.arg2 = intent;
        this.target = future;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                zzas event = (zzas) arg1;
                String appId = (String) arg2;
                // prepare() is called on the processor before each processEvent call.
                dispatcher.processor.prepare();
                dispatcher.processor.processEvent(event, appId);
                return;
            }
            case 1: {
                ServiceClient client = (ServiceClient) target;
                MeasurementService service = client.service;
                // With no connected service the parameters are logged as failed and dropped rather
                // than queued.
                if (service == null) {
                    ((MeasurementContext) client.context).logger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Checks.checkNotNull((zzp) arg1);
                    service.sendDefaultEventParams((Bundle) arg2, (zzp) arg1);
                    return;
                } catch (RemoteException e) {
                    ((MeasurementContext) ((ServiceClient) target).context).logger().error.logWithArg("Failed to send default event parameters to service", e);
                    return;
                }
            }
            default:
                ((EnhancedIntentService) arg1)._lambda$processIntent$0$EnhancedIntentService((Intent) arg2, (CompletionSource) target);
        }
    }
}
