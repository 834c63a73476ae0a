/*
 * Has the same shape as BaseMetaDAO: a response body that holds only meta.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName

data class JustMetaDAO(
    @SerializedName("meta") val meta: BaseDAO.MetaDAO
)
