/*
 * Holds only the meta block of a response, which Gson reads from the meta key.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName

data class BaseMetaDAO(
    @SerializedName("meta") val meta: BaseDAO.MetaDAO
)
