/*
 * Parcelable.Creator that rebuilds a zaa from safe-parcel data. It walks field headers up to the
 * object's end offset, fills two ints and an Intent by field id, skips other ids, and builds zaa
 * from what it read. Fields that never appear keep 0 or null. newArray returns an array whose
 * slots are all null.
 */
package app.signin.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class SignInIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int firstValue = 0;
        int end = SafeParcelReader.z(parcel);
        Intent intent = null;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id; for example, header 0x00080003
            // gives id 3.
            char fieldId = (char) header;
            if (fieldId == 1) {
                firstValue = SafeParcelReader.u(parcel, header);
            } else if (fieldId == 2) {
                secondValue = SafeParcelReader.u(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.y(parcel, header);
            } else {
                intent = SafeParcelReader.h(parcel, header, Intent.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zaa(firstValue, secondValue, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
