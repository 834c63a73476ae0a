/*
 * Gson model of an order address that converts itself to the core Address entity and fills in
 * values for nullable JSON fields.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.Address
import com.lanrevan.superdelivery.core.entity.LocationData
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import com.google.gson.annotations.SerializedName

data class AddressDAO(
    @SerializedName("originLocation")
    var originLocation: LocationDataDAO?,
    @SerializedName("originLocationName")
    var originLocationName: String,
    @SerializedName("destinationLocationName")
    var destinationLocationName: String?
) : MappableDAO<Address> {

    /**
     * A null originLocation becomes LocationData(0.0, 0.0), a null destination name becomes an
     * empty string, and originLocationName is passed through unchanged.
     */
    override fun map() = Address(
        originLocation?.map() ?: LocationData(0.0, 0.0),
        originLocationName,
        destinationLocationName ?: "")
}
