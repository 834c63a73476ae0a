/*
 * Carries an origin point with its name and a destination name, and flattens all three into an
 * Android Parcel.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Address(
    var originLocation: LocationData,
    var originLocationName: String,
    var destinationLocationName: String
) : NetworkReceivedModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The location's two doubles go first and the names after; createFromParcel reads in this
        // same order, so reordering either side breaks decoding.
        originLocation.writeToParcel(parcel, flags)
        parcel.writeString(originLocationName)
        parcel.writeString(destinationLocationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                LocationData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
