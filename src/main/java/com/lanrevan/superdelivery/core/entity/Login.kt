/*
 * Holds a possibly absent user with access and refresh token strings, all mutable.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel
import com.lanrevan.superdelivery.data.network.model.dao.User

data class Login (
    var user: User?,
    var token: String,
    var refreshToken: String
): NetworkReceivedModel
