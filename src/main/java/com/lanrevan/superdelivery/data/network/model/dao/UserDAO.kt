/*
 * Holds a user record parsed by Gson from JSON keys matching each property name, and turns it into
 * a User through the MappableDAO map() contract.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import util.DateUtils.formatDay

/**
 * Only registerDate has no default and a non-nullable type, so direct construction must supply it;
 * every other field falls back to null.
 */
data class UserDAO(
    @field:SerializedName("id") var id: String? = null,
    @field:SerializedName("firstName") var firstName: String? = null,
    @field:SerializedName("lastName") var lastName: String? = null,
    @field:SerializedName("avatar") var avatar: String? = null,
    @field:SerializedName("profileImageId") var profileImageId: String? = null,
    @field:SerializedName("role") var role: String? = null,
    @field:SerializedName("registerDate") var registerDate: String
) : MappableDAO<User> {
    /**
     * Every field passes through unchanged except registerDate, which goes through formatDay().
     */
    override fun map(): User = User(
        id = id,
        firstName = firstName,
        lastName = lastName,
        avatar = avatar,
        profileImageId = profileImageId,
        role = role,
        registerDate = registerDate.formatDay()
    )
}
