/*
 * Holds a token and, when present, a profile and new-user flag.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Authentication(
    val token: Token,
    val profile: Profile?,
    val isNewUser: Boolean?
):NetworkReceivedModel
