/*
 * Holds one request header as a pair of string key and value.
 */
package com.lanrevan.superdelivery.data.network.generator.model

data class NetworkRequestHeader(
        val key: String,
        val value: String
)
