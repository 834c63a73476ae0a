/*
 * Login response holding an optional rider, an access token and a refresh token, mapped into the
 * core Login entity.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Login
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class LoginDAO(
    @SerializedName("rider") var userDAO: UserDAO? = null,
    @SerializedName("token") val token: String,
    @SerializedName("refreshToken") val refreshToken: String
) : MappableDAO<Login> {

    override fun map(): Login {
        // A missing rider maps to a null user, while both tokens are copied as received.
        return Login(userDAO?.map(), token, refreshToken)
    }
}
