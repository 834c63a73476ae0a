/*
 * Stores a latitude and longitude pair and writes it to an Android Parcel as two raw doubles, with
 * no marker for a missing value.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class LocationData(
    val latitude : Double,
    val longitude : Double
):NetworkReceivedModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return  0
    }

    companion object CREATOR : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude,
            // matching the write order that Address relies on when it embeds a location.
            return LocationData(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }
}
