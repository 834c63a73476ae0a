/*
 * Holds one rider parsed by Gson from JSON under the serialized names and turns it into the core
 * Rider entity through the MappableDAO map contract.
 */
package com.lanrevan.superdelivery.data.network.model.dao

import com.google.gson.annotations.SerializedName
import com.lanrevan.superdelivery.core.entity.Rider
import com.lanrevan.superdelivery.data.network.model.MappableDAO

data class RiderDAO(
    @SerializedName("id")
    val id: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("civilIdNo")
    val civilIdNo: String?,
    @SerializedName("driverLicenseNo")
    val driverLicenseNo: String?,
    @SerializedName("contactNo")
    val contactNo: String?,
    @SerializedName("employeeId")
    val employeeId: String,
    @SerializedName("avatar")
    val avatar: String?
) : MappableDAO<Rider> {

    /**
     * Fields are passed by position, so their order must match Rider's constructor; civilIdNo,
     * driverLicenseNo, contactNo and avatar pass through as null when absent.
     */
    override fun map(): Rider =
        Rider(id, firstName, lastName, civilIdNo, driverLicenseNo, contactNo, employeeId, avatar)

}
