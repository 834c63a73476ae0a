/*
 * Gson model for a list response: a meta block plus an optional array of DAOs.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

/**
 * It has no map() of its own, so callers map each element of data and handle null data first.
 */
data class BaseListDAO<M : NetworkReceivedModel, T : MappableDAO<M>>(
    @SerializedName("meta") val meta: BaseDAO.MetaDAO,
    @SerializedName("data") val data: List<T>?
)
