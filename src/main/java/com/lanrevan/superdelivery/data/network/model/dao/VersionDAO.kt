/*
 * Carries version data parsed by Gson (latest and forced version numbers plus an optional download
 * link) and maps it into a core Version entity.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Version
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class VersionDAO(
    @field:SerializedName("lastVersion")
    val lastVersion: Int,
    @field:SerializedName("forceVersion")
    val forceVersion: Int,
    @field:SerializedName("directDownloadLink")
    val directDownloadLink: String?
) : MappableDAO<Version> {
    /**
     * Arguments are passed by position, so their order must match Version's constructor.
     */
    override fun map(): Version =
        Version(
            lastVersion,
            forceVersion,
            directDownloadLink
        )
}
