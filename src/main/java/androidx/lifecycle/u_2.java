/*
 * Bundles several small callbacks behind one class, where the kind in a picks the behaviour and b
 * holds the object that behaviour works on. invoke sends either telemetry data or a payment data
 * request to a remote service over a binder, and completes a CompletionSource. logEvent hands
 * named events to a measurement host's scheduler. The connection callbacks update a
 * CombinedClient's hint and results while holding its lock. e, g, h and i convert between text and
 * bytes through a TextCodec. Each method casts b to the type it needs, so a caller must pair each
 * kind with a matching target.
 */
package androidx.lifecycle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.wallet.PaymentDataRequest;

import binder.ServiceProxy;
import client.ServiceClient;
import codec.TextCodec;
import connection.ClientCall;
import connection.CombinedClient;
import connection.ConnectionListener;

import java.util.HashMap;

import measurement.EventLogger;
import measurement.LogEventTask;
import measurement.MeasurementComponent;
import measurement.MeasurementHost;
import tasks.CompletionSource;
import telemetry.TelemetryClient;
import telemetry.TelemetryServiceProxy;
import wallet.ParcelWriter;
import wallet.PaymentDataCallback;
import wallet.WalletClient;
import wallet.WalletServiceProxy;

public final class u_2 implements ClientCall, ConnectionListener, EventLogger {
    // Selects the behaviour of invoke() and the type held in b.
    public final int a;
    /**
     * Holds the target object, set by whichever constructor was used. It is cast to TelemetryData,
     * PaymentDataRequest, MeasurementHost, CombinedClient or TextCodec depending on the method,
     * and a mismatched b throws ClassCastException.
     */
    public Object b;

    public u_2(Object target, int kind){
        this.a=kind;
        this.b=target;
    }

    /**
     * Kind 7 creates its own TextCodec, kind 6 leaves b null, and any other kind starts with an
     * empty HashMap.
     */
    public u_2(int kind){
        this.a=kind;
        switch(kind){
            case 6:
                break;
            case 7:
                b=new TextCodec(-1,null,true);
                break;
            default:
                b=new HashMap<>();
                break;
        }
    }

    /**
     * Fixes the kind at 1 for use as the connection listener of the given client.
     */
    public u_2(CombinedClient client){
        this.a=1;
        b=client;
    }

    /**
     * Kind 2 sends b as TelemetryData. Every other kind sends b as a PaymentDataRequest. Both
     * paths use a one-way transaction (flag 1) with a null reply parcel, so nothing is read back.
     */
    @Override
    public final void invoke(Object client, Object completion) throws RemoteException {
        switch(a){
            case 2: {
                Parcelable telemetryData=(TelemetryData)b;
                ServiceClient telemetryClient=(TelemetryClient) client;
                CompletionSource completionSource=(CompletionSource) completion;
                ServiceProxy proxy=(TelemetryServiceProxy) telemetryClient.getService();
                Parcel parcel=proxy.obtainData();
                // Writes a presence marker first, 0 for null and 1 followed by the parcelled data,
                // so the receiver knows whether an object follows.
                if(telemetryData==null){
                    parcel.writeInt(0);
                }else{
                    parcel.writeInt(1);
                    telemetryData.writeToParcel(parcel,0);
                }
                // The finally block returns the parcel to the pool even when transact throws.
                try {
                    proxy.remote.transact(1, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
                // The result is set to null once the call is dispatched. A RemoteException from
                // transact propagates out of invoke instead, and in that case the result is never
                // set.
                completionSource.setResult(null);
                return;
            }
            default: {
                PaymentDataRequest request=(PaymentDataRequest)b;
                WalletClient walletClient=(WalletClient) client;
                CompletionSource completionSource=(CompletionSource) completion;
                Bundle bundle=walletClient.getRequestBundle();
                bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT",true);
                // The service completes the CompletionSource through this callback binder, not
                // through a reply parcel.
                PaymentDataCallback callback=new PaymentDataCallback(completionSource);
                try {
                    WalletServiceProxy service=(WalletServiceProxy) walletClient.getService();
                    // The write order is interface token, request, bundle, then callback binder,
                    // and the receiving side reads them in that same order.
                    Parcel obtain=Parcel.obtain();
                    obtain.writeInterfaceToken(service.descriptor);
                    ParcelWriter.write(obtain,request);
                    ParcelWriter.write(obtain,bundle);
                    obtain.writeStrongBinder(callback);
                    try {
                        service.remote.transact(19, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                } catch(RemoteException remoteException) {
                    Log.e("WalletClientImpl", "RemoteException getting payment data", remoteException);
                    callback.onPaymentDataLoaded(Status.g,null);
                }
                return;
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so such names are dropped. An error is
     * logged only if the host's component exists. Otherwise the event goes to the host scheduler
     * as a LogEventTask instead of running on this thread.
     */
    @Override
    public final void logEvent(String name, Bundle bundle) {
        if(TextUtils.isEmpty(name)){
            MeasurementComponent component=((MeasurementHost)b).component;
            if(component!=null){
                component.getMonitor().errorLog.log("AppId not known when logging event","_err");
            }
            return;
        }
        ((MeasurementHost)b).getScheduler().execute(new LogEventTask(this,name,bundle));
    }

    /**
     * The first non-null bundle becomes the hint as it is, and later bundles are merged into it
     * with putAll. A null bundle leaves the hint unchanged. The primary result is then set and the
     * state recomputed, all under the client's lock.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        CombinedClient client=(CombinedClient)b;
        client.lock.lock();
        try{
            Bundle bundle1=client.connectionHint;
            if(bundle1==null){
                client.connectionHint=bundle;
            }else if(bundle!=null){
                bundle1.putAll(bundle);
            }
            CombinedClient current=(CombinedClient)b;
            current.primaryResult=ConnectionResult.e;
            CombinedClient.updateState(current);
        } finally{
            ((CombinedClient)b).lock.unlock();
        }
    }

    /**
     * The first suspension, when a secondary result exists and its C() is true, only goes to
     * callbacks and sets suspendReported, keeping both results. Any other suspension clears the
     * flag, notifies the listener and drops both results. The early return still unlocks through
     * finally.
     */
    @Override
    public final void onSuspended(int cause, boolean flag) {
        CombinedClient client=(CombinedClient)b;
        client.lock.lock();
        try{
            if(!client.suspendReported){
                ConnectionResult connectionResult=client.secondaryResult;
                if(connectionResult!=null&&connectionResult.C()){
                    CombinedClient current=(CombinedClient)b;
                    current.suspendReported=true;
                    current.callbacks.onConnectionSuspended(cause);
                    return;
                }
            }
            CombinedClient current=(CombinedClient)b;
            current.suspendReported=false;
            current.listener.onSuspended(cause,flag);
            current.secondaryResult=null;
            current.primaryResult=null;
        }finally{
            ((CombinedClient)b).lock.unlock();
        }
    }

    /**
     * Stores the failure as the primary result and recomputes the state under the lock.
     */
    @Override
    public final void onFailed(ConnectionResult connectionResult) {
        CombinedClient client=(CombinedClient)b;
        client.lock.lock();
        try{
            CombinedClient current=(CombinedClient)b;
            current.primaryResult=connectionResult;
            CombinedClient.updateState(current);
        }finally{
            ((CombinedClient)b).lock.unlock();
        }
    }

    /**
     * Requires b to be a TextCodec, meaning the object was built with kind 7.
     */
    public final byte[] e(String stringToEncode){
        return ((TextCodec)b).toBytes(stringToEncode);
    }
    public final String g(byte[] bytes){
        return ((TextCodec)b).toText(bytes);
    }

    /**
     * Builds a new kind-7 adapter, and with it a new TextCodec, on every call.
     */
    public static String i(byte[] bytes){
        u_2 adapter=new u_2(7);
        return adapter.g(bytes);
    }

    public static byte[] h(String stringToEncode){
        u_2 adapter=new u_2(7);
        return adapter.e(stringToEncode);
    }
}
