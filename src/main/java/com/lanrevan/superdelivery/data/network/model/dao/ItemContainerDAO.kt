/*
 * Generic Gson model for a JSON object whose items array holds MappableDAO elements; map() turns
 * it into an ItemContainer of the core models.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.ItemContainer
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class ItemContainerDAO<M : NetworkReceivedModel, T : MappableDAO<M>>(
    @SerializedName("items") val items: List<T>
) : MappableDAO<ItemContainer<M>> {

    /**
     * Items are mapped one by one in their original order, and an empty items array gives an empty
     * ItemContainer.
     */
    override fun map(): ItemContainer<M> {
        return ItemContainer(items.map { it.map() })
    }
}
