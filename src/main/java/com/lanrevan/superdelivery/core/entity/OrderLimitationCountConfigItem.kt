/*
 * Holds a count with two message strings, enMessage and arMessage, and is parcelable so it can
 * travel inside its parent config.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcelable

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderLimitationCountConfigItem(
    val count: Int,
    val enMessage: String,
    val arMessage: String
): NetworkReceivedModel, Parcelable
