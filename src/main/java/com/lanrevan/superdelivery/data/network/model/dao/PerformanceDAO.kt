/*
 * Reads a nullable star count from the network and maps it into a Performance entity.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Performance
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class PerformanceDAO(
    @SerializedName("starCount") val starCount: Int?
) : MappableDAO<Performance> {

    /**
     * A missing starCount becomes 1, not 0, while a received 0 passes through unchanged.
     */
    override fun map(): Performance = Performance(
        starCount = starCount ?: 1
    )
}
