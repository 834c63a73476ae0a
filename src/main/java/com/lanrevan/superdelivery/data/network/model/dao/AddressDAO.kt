package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.Address
import com.lanrevan.superdelivery.core.entity.LocationData
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import com.google.gson.annotations.SerializedName as c_2

data class AddressDAO(
    @c_2("originLocation")
    var originLocation: LocationDataDAO?,
    @c_2("originLocationName")
    var originLocationName: String,
    @c_2("destinationLocationName")
    var destinationLocationName: String?
) : MappableDAO<Address> {

    /**
     * A null origin becomes LocationData(0.0, 0.0) and a null destination name becomes "", so
     * Address never gets null.
     */
    override fun map() = Address(
        originLocation?.map() ?: LocationData(0.0, 0.0),
        originLocationName,
        destinationLocationName ?: "")
}
