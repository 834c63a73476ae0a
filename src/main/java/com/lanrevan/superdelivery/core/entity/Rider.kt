/*
 * Rider record from the network; civil id, license, contact number and avatar are nullable, other
 * fields required.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Rider(val id: String, val firstName: String, val lastName: String, val civilIdNo: String?, val driverLicenseNo: String?,
                 val contactNo: String?, val employeeId: String, val avatar: String?) : NetworkReceivedModel
