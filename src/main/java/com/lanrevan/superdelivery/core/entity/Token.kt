/*
 * Pairs an access token with its type and converts it to and from a DAO whose type is a plain
 * string for Gson. Reading a DAO goes through map, which calls fromString.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel
import com.google.gson.annotations.SerializedName

data class Token(
    val accessType: AccessType,
    val accessToken: String
) : NetworkReceivedModel {
    data class DAO(
        @SerializedName("accessType") val accessType: String,
        @SerializedName("accessToken") val accessToken: String
    ) {
        /**
         * Fails with IllegalAccessException when the stored type string is unknown.
         */
        @Throws(IllegalAccessException::class)
        fun map() = Token(AccessType.fromString(accessType), accessToken)
    }

    /**
     * Writes the type with toString, which fromString reverses, so "public" and "private"
     * round-trip.
     */
    fun toDAO(): DAO =
        DAO(accessType.toString(), accessToken)

    sealed class AccessType {
        object Public : AccessType()
        object Private : AccessType()

        // The class is sealed, so this when covers every case without an else branch.
        override fun toString(): String =
            when (this) {
                is Public -> "public"
                is Private -> "private"
            }

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Public" throws.
             */
            @Throws(IllegalAccessException::class)
            fun fromString(accessType: String): AccessType =
                when (accessType) {
                    "public" -> Public
                    "private" -> Private
                    else -> throw IllegalAccessException("String is not a valid token type")
                }
        }
    }
}
