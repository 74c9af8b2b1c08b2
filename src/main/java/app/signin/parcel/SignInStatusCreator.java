/*
 * Parcelable.Creator that rebuilds a zai from safe-parcel data. It loops over field headers until
 * the end offset, reading field 1 as an int and field 2 through zat.CREATOR. Other ids are
 * skipped, and missing fields stay 0 or null. newArray yields an array of null zai slots.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class SignInStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.z(parcel);
        int value = 0;
        zat request = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                value = SafeParcelReader.u(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.y(parcel, header);
            } else {
                request = SafeParcelReader.h(parcel, header, zat.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zai(value, request);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
