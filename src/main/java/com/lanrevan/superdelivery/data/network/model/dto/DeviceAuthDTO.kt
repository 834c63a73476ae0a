/*
 * Gson-mapped description of the device, split into carrier, hardware and operating-system parts,
 * each serialized as a nested JSON object.
 */
package com.lanrevan.superdelivery.data.network.model.dto

import android.os.Build
import com.google.gson.annotations.SerializedName

data class DeviceAuthDTO(
    @SerializedName("carrier")val carrier: CarrierDTO,
    @SerializedName("device")val device: DeviceDTO,
    @SerializedName("os")val os: OsDTO
) {
    data class CarrierDTO(@SerializedName("allowsVOIP")val allowsVOIP: Boolean = true)

    data class DeviceDTO(
        @SerializedName("capacity")val capacity: String? = null,
        @SerializedName("name")val name: String,
        @SerializedName("platform")val platform: String,
        @SerializedName("uid")val uid: String)

    /**
     * Defaults report the running system; version is the numeric SDK API level as text, read at
     * construction.
     */
    data class OsDTO(
        @SerializedName("type")val type: String = "Android",
        @SerializedName("version")val version: String = Build.VERSION.SDK_INT.toString())
}
