/*
 * Carries a zone parsed by Gson, with an id, a name, an optional description and address, a nested
 * location and a valid radius, and maps it into a core Zone entity.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Zone
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class ZoneDAO(
        @field:SerializedName("id")
        var id: String,
        @field:SerializedName("name")
        var name: String,
        @field:SerializedName("description")
        var description: String?,
        @field:SerializedName("address")
        var address: String?,
        @field:SerializedName("location")
        var location: LocationDataDAO,
        @field:SerializedName("validRadius")
        var validRadius: Int
) : MappableDAO<Zone> {
    /**
     * The nested location goes through its own map() first; the other fields are copied by
     * position in Zone's constructor order.
     */
    override fun map(): Zone =
            Zone(id, name, description, address, location.map(), validRadius)
}
