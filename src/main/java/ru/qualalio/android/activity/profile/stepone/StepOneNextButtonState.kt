/*
 * Three states for the step-one continue button, parcelled by constant name and rebuilt with
 * valueOf.
 */
package ru.qualalio.android.activity.profile.stepone

import android.os.Parcel
import android.os.Parcelable

// Состояние кнопки продолжения первого шага.
enum class StepOneNextButtonState : Parcelable {
    Close,
    Continue,
    Save;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Reading this back with valueOf depends on the constant names staying the same, and a
        // missing or unknown string throws.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<StepOneNextButtonState> {
        override fun createFromParcel(parcel: Parcel): StepOneNextButtonState {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StepOneNextButtonState?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepOneNextButtonState> = Creator()
    }
}
