/*
 * Holds a zone received from the network, made of an id, name, optional description and address, a
 * location and a valid radius. It is Parcelable so Android can pass it between components: the
 * Creator rebuilds a Zone by reading values in the same order writeToParcel writes them, and the
 * location uses LocationData's own parcel code.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Zone(
    var id: String,
    var name: String,
    var description: String?,
    var address: String?,
    var location: LocationData,
    var validRadius: Int
): NetworkReceivedModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = Creator()
    }

    class Creator : Parcelable.Creator<Zone> {
        /**
         * @suppress
         */
        override fun createFromParcel(source: Parcel): Zone = Zone(
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            LocationData.CREATOR.createFromParcel(source),
            source.readInt()
        )

        /**
         * @suppress
         */
        override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
    }

    /**
     * @suppress
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly: id, name, description, address,
     * location, radius. Reordering shifts every value read after the change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(address)
        location.writeToParcel(out, flags)
        out.writeInt(validRadius)
    }
}
