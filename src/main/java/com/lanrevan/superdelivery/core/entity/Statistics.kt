/*
 * Network-received statistics bundling SectionStructure counts, today's order count and delivered
 * orders, two title strings and a color code string.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Statistics(val sectionStructure: SectionStructure, val todayOrderCount: Int, val titleEn: String, val titleAr: String,
                      val colorCode: String, val todayDeliveredOrders: List<DeliveredOrder>) : NetworkReceivedModel
