/*
 * Holds user fields received from the network with no mapping step; only registerDate is declared
 * non-nullable.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class User(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
    val profileImageId: String?,
    val role: String?,
    val registerDate: String,

) : NetworkReceivedModel
