/*
 * Wraps the rider object of a profile response and maps it into a Profile entity by delegating to
 * RiderDAO.map().
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Profile
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class ProfileDAO(
    @SerializedName("rider") val rider: RiderDAO
) : MappableDAO<Profile> {

    /**
     * Adds no defaults of its own, so conversion of the rider rests entirely on RiderDAO.
     */
    override fun map(): Profile = Profile(
        rider = rider.map()
    )
}
