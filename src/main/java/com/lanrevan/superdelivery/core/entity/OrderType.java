/*
 * Lists the origins an order can have and parcels each constant by its name, restoring it through
 * the nested Creator's valueOf lookup.
 */
package com.lanrevan.superdelivery.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum OrderType implements Parcelable {
    Rider,
    Admin,
    Zone,
    ThirdParty,
    None;

    public static final Parcelable.Creator<OrderType> CREATOR = new OrderType.Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel holds the constant's name, so renaming a constant makes names written earlier
        // unreadable.
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<OrderType> {
        @Override
        public final OrderType createFromParcel(Parcel parcel) {
            // Throws IllegalArgumentException if the parcel holds a name this enum lacks.
            return OrderType.valueOf(parcel.readString());
        }

        @Override
        public final OrderType[] newArray(int size) {
            return new OrderType[size];
        }
    }
}
