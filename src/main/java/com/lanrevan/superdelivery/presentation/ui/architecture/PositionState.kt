/*
 * Parcelable holder for a single position, written and read as one int so it can be stored in a
 * bundle.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture

import android.os.Parcel
import android.os.Parcelable

data class PositionState(val position: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static creator field it looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PositionState> {
        override fun createFromParcel(parcel: Parcel): PositionState {
            return PositionState(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PositionState?> {
            return arrayOfNulls(size)
        }
    }
}
