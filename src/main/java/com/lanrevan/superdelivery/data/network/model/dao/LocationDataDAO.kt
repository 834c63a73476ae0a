/*
 * Latitude and longitude pair read from JSON and nested in CreateOrderDAO; map() copies both
 * values into LocationData.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.LocationData
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class LocationDataDAO(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
) : MappableDAO<LocationData> {

    override fun map(): LocationData {
        // Neither value is range-checked, so out-of-range coordinates reach LocationData
        // unchanged.
        return LocationData(latitude, longitude)
    }
}
