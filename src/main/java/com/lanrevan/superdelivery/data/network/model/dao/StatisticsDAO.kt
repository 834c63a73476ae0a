/*
 * Holds a statistics payload and builds the core Statistics entity, mapping the nested
 * SectionStructureDAO and each DeliveredOrderDAO through their own map calls.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Statistics
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class StatisticsDAO (
    @SerializedName("sectionStructure")
    val sectionStructure: SectionStructureDAO,
    @SerializedName("todayOrderCount")
    val todayOrderCount: Int,
    @SerializedName("titleEn")
    val titleEn: String?,
    @SerializedName("titleAr")
    val titleAr: String?,
    @SerializedName("colorCode")
    val colorCode: String?,
    @SerializedName("todayDeliveredOrders")
    val todayDeliveredOrders: List<DeliveredOrderDAO>) : MappableDAO<Statistics>{
    /**
     * Null titles and a null colour code are replaced by fixed fallback values, so the entity
     * always gets non-null strings, and an empty delivered-orders list maps to an empty list.
     */
    override fun map(): Statistics =
        Statistics(
            sectionStructure.map(),
            todayOrderCount,
            titleEn ?: "test",
            titleAr ?: "تست",
            colorCode ?: "#ddd000",
            todayDeliveredOrders.map{ it.map() })
}
