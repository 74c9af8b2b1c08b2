/*
 * Client side of a Binder interface whose descriptor is passed to the base constructor. Each
 * method takes a fresh request Parcel from obtainData(), writes its arguments in a fixed order,
 * and sends them under a fixed transaction code. Calls without a result go through transactVoid
 * and read no reply. Calls with a result use transactForReply, read the value from the reply
 * Parcel, then recycle it. The argument order and codes must match what the remote service reads
 * for each code, or it will misread the request.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

import binder.BinderProxyBase;
import binder.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService {
    @Override
    public final List<zzaa> getConditionalUserProperties(String appId, String origin, String prefix) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(prefix);
        // transactForReply hands back a reply Parcel that this method then owns, so the list is
        // built from it before it is recycled; reading after recycle() would use a released
        // parcel.
        Parcel reply = transactForReply(17, data);
        // createTypedArrayList returns null instead of a list when the service wrote a length of
        // -1, so callers can receive null here.
        ArrayList list = reply.createTypedArrayList(zzaa.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void sendAppInfo(zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        // transactVoid takes only the request parcel, so nothing is read back for this call.
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(18, data);
    }

    @Override
    public final void sendDefaultEventParams(Bundle bundle, zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        // The bundle is written before appInfo; swapping them would make the service read each one
        // into the wrong slot.
        ParcelHelper.writeParcelable(data, bundle);
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(19, data);
    }

    @Override
    public final byte[] computeEventBytes(zzas event, String appId) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, event);
        data.writeString(appId);
        Parcel reply = transactForReply(9, data);
        // createByteArray likewise yields null when the reply holds a length of -1.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final void resetAppData(zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(6, data);
    }

    @Override
    public final void setUserProperty(zzkq property, zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        // For this call the property comes first and appInfo second, the same pattern as logEvent
        // and setConditionalUserProperty.
        ParcelHelper.writeParcelable(data, property);
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(2, data);
    }

    @Override
    public final void beginSession(zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(4, data);
    }

    @Override
    public final void logEvent(zzas event, zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, event);
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(1, data);
    }

    @Override
    public final List<zzaa> getConditionalUserPropertiesForApp(String origin, String prefix, zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        // Unlike getConditionalUserProperties, the two strings lead and appInfo is written last.
        data.writeString(origin);
        data.writeString(prefix);
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactForReply(16, data);
        ArrayList list = reply.createTypedArrayList(zzaa.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List<zzkq> getUserProperties(String appId, String origin, String prefix, boolean includeAll) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false, since it is written with
        // writeInt.
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = transactForReply(15, data);
        ArrayList list = reply.createTypedArrayList(zzkq.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void endSession(zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(20, data);
    }

    @Override
    public final String getAppInstanceId(zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactForReply(11, data);
        // readString can return null if the service wrote a null string.
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final void setConditionalUserProperty(zzaa conditionalProperty, zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, conditionalProperty);
        ParcelHelper.writeParcelable(data, appInfo);
        transactVoid(12, data);
    }

    @Override
    public final void setSessionTimestamp(long timestamp, String name, String value, String appId) throws RemoteException {
        Parcel data = obtainData();
        // The timestamp goes first as a long, followed by the three strings in parameter order.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(value);
        data.writeString(appId);
        transactVoid(10, data);
    }

    @Override
    public final List<zzkq> getUserPropertiesForApp(String origin, String prefix, boolean includeAll, zzp appInfo) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // Here the flag comes before appInfo, and appInfo ends the request.
        data.writeInt(includeAll ? 1 : 0);
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactForReply(14, data);
        ArrayList list = reply.createTypedArrayList(zzkq.CREATOR);
        reply.recycle();
        return list;
    }

    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor string identifies the remote interface for the base class.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
