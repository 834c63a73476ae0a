package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.Meta
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps every response: meta is required but data is nullable, so callers must handle a meta-only
 * reply.
 */
data class BaseDAO<out M : NetworkReceivedModel, out T : MappableDAO<M>>(
        @c_2("meta")
        val meta: MetaDAO,
        @c_2("data")
        val data: T?
) {

    data class MetaDAO(
            @c_2("code")
            val code: Int,

            @c_2("message")
            val message: String?,

            @c_2("messageType")
            val messageType: String

    ) : MappableDAO<Meta> {
        /**
         * Only message may be null here; code and messageType pass through unchanged.
         */
        override fun map() = Meta(
                code,
                message,
                messageType)
    }
}
