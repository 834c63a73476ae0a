/*
 * Enumerates the states an order moves through and makes them Parcelable by writing each
 * constant's name as a string. The nested Creator reads that string back through valueOf.
 */
package com.lanrevan.superdelivery.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum OrderStatus implements Parcelable {
    Pending,
    RiderAccepted,
    RiderArrived,
    RiderCanceled,
    ZoneCanceled,
    SystemCanceled,
    PickedUp,
    Delivered,
    Finished,
    None;

    public static final Parcelable.Creator<OrderStatus> CREATOR = new OrderStatus.Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing the name rather than the ordinal keeps parcels readable if constants are
        // reordered, but not if one is renamed.
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<OrderStatus> {
        @Override
        public final OrderStatus createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name not in this enum, and
            // NullPointerException for null.
            return OrderStatus.valueOf(parcel.readString());
        }

        @Override
        public final OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    }
}
