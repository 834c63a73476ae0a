/*
 * Generic Gson response envelope with a meta block of code, message and message type, plus an
 * optional data payload of a mappable DAO type. The envelope has no map() of its own. Only MetaDAO
 * maps, to the core Meta entity, so callers must map data themselves and handle it being null.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.Meta
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

import com.google.gson.annotations.SerializedName

data class BaseDAO<out M : NetworkReceivedModel, out T : MappableDAO<M>>(
        @SerializedName("meta")
        val meta: MetaDAO,
        @SerializedName("data")
        val data: T?
) {

    data class MetaDAO(
            @SerializedName("code")
            val code: Int,

            @SerializedName("message")
            val message: String?,

            @SerializedName("messageType")
            val messageType: String

    ) : MappableDAO<Meta> {
        override fun map() = Meta(
                code,
                message,
                messageType)
    }
}
