package com.lanrevan.superdelivery.core.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson for models, built from the injected builder.
 */
class ModelUtils(private val gsonBuilder: GsonBuilder) {
    fun build(): Gson = gsonBuilder.create()

    fun toJsonString(model: Any): String = build().toJson(model)
}
