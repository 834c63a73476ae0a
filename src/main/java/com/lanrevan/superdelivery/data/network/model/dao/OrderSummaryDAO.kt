/*
 * Holds one order summary as received over the network, with each property bound to its JSON key
 * through Gson's SerializedName, and map() turns it into the core OrderSummary entity. Nullable
 * strings become empty strings and a missing hasOtp becomes false. The nested address and customer
 * location are converted. The status, vehicle, payment and order-type strings are matched exactly
 * to enum values, with None for anything unrecognised.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Address
import com.lanrevan.superdelivery.core.entity.LocationData
import com.lanrevan.superdelivery.core.entity.OrderStatus
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.OrderType
import com.lanrevan.superdelivery.core.entity.PaymentType
import com.lanrevan.superdelivery.core.entity.VehicleType
import com.lanrevan.superdelivery.data.network.model.MappableDAO

import util.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The properties id, date, address and orderType are declared non-null; every other one may be
 * absent and is given a default or kept null in map().
 */
data class OrderSummaryDAO(
    @SerializedName("id") val id: String,
    @SerializedName("date") val date: String,
    @SerializedName("reference") val reference: String?,
    @SerializedName("applicant") val applicant: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("address") val address: AddressDAO,
    @SerializedName("status") val status: String?,
    @SerializedName("cost") val cost: String?,
    @SerializedName("vehicleType") val vehicleType: String?,
    @SerializedName("paymentType") val paymentType: String?,
    @SerializedName("customerPhoneNumber") val customerPhoneNumber: String?,
    @SerializedName("customerAddress") val customerAddress: String?,
    @SerializedName("customerLocation") val customerLocation: LocationDataDAO?,
    @SerializedName("hasOtp") val hasOtp: Boolean?,
    @SerializedName("orderType") val orderType: String,
) : MappableDAO<OrderSummary> {

    /**
     * The raw date string is used twice: it is passed to DateUtils.formatDate for the date field
     * and parsed separately below for jvmDate. In the enum lookups a null or unknown value falls
     * to None, so status "Cancelled" gives OrderStatus.None, while orderType "ByRider" gives
     * OrderType.Rider.
     */
    override fun map(): OrderSummary = OrderSummary(
        id = id,
        date = DateUtils.formatDate(date),
        reference = reference.orEmpty(),
        applicant = applicant.orEmpty(),
        code = code.orEmpty(),
        address = address.map(),
        // Falls back to the current time when the UTC timestamp cannot be parsed
        jvmDate = try {
            // The pattern has no fraction or zone fields. DateFormat.parse(String) may stop after
            // the seconds, so trailing text such as fractional seconds or a zone suffix is ignored
            // rather than failing, while text missing the time part throws ParseException.
            SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss").run {
                // Without this the timestamp would be read in the device's default zone rather
                // than as UTC.
                timeZone = TimeZone.getTimeZone("UTC")
                // The Date returned by parse is the result of run and becomes jvmDate directly.
                parse(date)
            }
        } catch (e: Exception) {
            Date()
        },
        orderStatus = when (status) {
            "RiderAccepted" -> OrderStatus.RiderAccepted
            "ZoneCanceled" -> OrderStatus.ZoneCanceled
            "PickedUp" -> OrderStatus.PickedUp
            "Finished" -> OrderStatus.Finished
            "RiderArrived" -> OrderStatus.RiderArrived
            "RiderCanceled" -> OrderStatus.RiderCanceled
            "Pending" -> OrderStatus.Pending
            "SystemCanceled" -> OrderStatus.SystemCanceled
            "Delivered" -> OrderStatus.Delivered
            else -> OrderStatus.None
        },
        vehicleType = when (vehicleType) {
            "Car" -> VehicleType.Car
            "Bike" -> VehicleType.Bike
            else -> VehicleType.None
        },
        cost = cost.orEmpty(),
        paymentType = when (paymentType) {
            "Paid" -> PaymentType.Paid
            "Cash" -> PaymentType.Cash
            else -> PaymentType.None
        },
        customerPhoneNumber = customerPhoneNumber.orEmpty(),
        customerAddress = customerAddress.orEmpty(),
        customerLocation = customerLocation?.let {
            // Only latitude and longitude are copied, and a null customerLocation stays null
            // instead of being defaulted.
            LocationData(latitude = it.latitude, longitude = it.longitude)
        },
        hasOtp = hasOtp ?: false,
        orderType = when(orderType) {
            "ByThirdParty" -> OrderType.ThirdParty
            "None" -> OrderType.None
            "ByAdmin" -> OrderType.Admin
            "ByRider" -> OrderType.Rider
            "ByZone" -> OrderType.Zone
            else -> OrderType.None
        }
    )
}
