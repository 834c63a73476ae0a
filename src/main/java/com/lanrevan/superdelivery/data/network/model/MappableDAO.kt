package com.lanrevan.superdelivery.data.network.model

/**
 * A response shape that maps to its model.
 */
interface MappableDAO<out M : NetworkReceivedModel> {
    fun map(): M
}
