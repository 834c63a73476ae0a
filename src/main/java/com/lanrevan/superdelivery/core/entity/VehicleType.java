/*
 * Lists vehicle kinds and makes them Parcelable by writing the constant's name. The nested Creator
 * turns that string back into a constant.
 */
package com.lanrevan.superdelivery.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum VehicleType implements Parcelable {
    None,
    Car,
    Bike;

    public static final Parcelable.Creator<VehicleType> CREATOR = new VehicleType.Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The format is name-based, not ordinal-based, so reordering constants keeps parcels
        // readable.
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<VehicleType> {
        @Override
        public final VehicleType createFromParcel(Parcel parcel) {
            // A null or unknown string makes valueOf throw rather than fall back to None.
            return VehicleType.valueOf(parcel.readString());
        }

        @Override
        public final VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    }
}
