/*
 * Carries five integer counts, one for each rating band from unstaisfactory to outstanding, parsed
 * from JSON and copied into the core SectionStructure entity by map.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.SectionStructure
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class SectionStructureDAO(
    @SerializedName("unstaisfactory")
    val unstaisfactory: Int,
    @SerializedName("needsImprovement")
    val needsImprovement: Int,
    @SerializedName("meetsExpectations")
    val meetsExpectations: Int,
    @SerializedName("exceedsExpectations")
    val exceedsExpectations: Int,
    @SerializedName("outstanding")
    val outstanding: Int
) : MappableDAO<SectionStructure> {

    /**
     * Arguments are passed by position, so they must keep the same band order as
     * SectionStructure's constructor.
     */
    override fun map(): SectionStructure =
        SectionStructure(
            unstaisfactory,
            needsImprovement,
            meetsExpectations,
            exceedsExpectations,
            outstanding
        )

}
