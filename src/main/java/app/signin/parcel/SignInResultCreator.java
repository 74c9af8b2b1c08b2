/*
 * Parcelable.Creator that rebuilds a zak from safe-parcel data. It loops over field headers until
 * the end offset. Field 1 is an int, field 2 a ConnectionResult and field 3 a zav read through
 * their CREATORs; other ids are skipped. Absent fields stay 0 or null, and zak is built from
 * value, connectionResult and response in that order.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.z(parcel);
        zav response = null;
        ConnectionResult connectionResult = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header name the field; for example, 0x00100002 selects
            // field 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                value = SafeParcelReader.u(parcel, header);
            } else if (fieldId == 2) {
                connectionResult = SafeParcelReader.h(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.y(parcel, header);
            } else {
                response = SafeParcelReader.h(parcel, header, zav.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zak(value, connectionResult, response);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
