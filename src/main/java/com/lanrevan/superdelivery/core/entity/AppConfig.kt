/*
 * Wraps the order limitation config and passes parceling straight through to it, adding no bytes
 * of its own.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class AppConfig(
    val orderLimitationCountConfig: OrderLimitationCountConfig
):NetworkReceivedModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the nested config is written, so the parcel holds exactly its fields with no
        // header.
        orderLimitationCountConfig.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            // The nested config is rebuilt through the parcelize creator for its type, which reads
            // the same bytes the nested writeToParcel call produced.
            return AppConfig(kotlinx.parcelize.parcelableCreator<OrderLimitationCountConfig>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
