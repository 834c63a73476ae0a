/*
 * Summarises one order: identifiers, a date as a string and as a Date, status, vehicle and payment
 * types, cost, customer contact and address, an optional location and a hasOtp flag.
 */
package com.lanrevan.superdelivery.core.entity

import android.os.Parcelable

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

import java.util.Date

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property, so each property type must be one Parcelize can handle.
 */
@Parcelize
data class OrderSummary(
    val id: String,
    val date: String,
    val reference: String,
    val applicant: String,
    val code: String,
    val address: Address,
    val jvmDate: Date,
    val orderStatus: OrderStatus,
    val vehicleType: VehicleType,
    val cost: String,
    val paymentType: PaymentType,
    val customerPhoneNumber: String,
    val customerAddress: String,
    val customerLocation: LocationData?,
    val hasOtp: Boolean,
    val orderType: OrderType
): NetworkReceivedModel, Parcelable
