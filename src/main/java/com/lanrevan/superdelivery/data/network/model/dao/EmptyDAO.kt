package com.lanrevan.superdelivery.data.network.model.dao

import com.lanrevan.superdelivery.core.entity.EmptyModel
import com.lanrevan.superdelivery.data.network.model.MappableDAO

/**
 * A data block with nothing to read, e.g. `{}`.
 */
class EmptyDAO : MappableDAO<EmptyModel> {
    override fun map() = EmptyModel()
}
