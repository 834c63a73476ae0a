/*
 * Gson-mapped credentials: employee ID and password, serialized under keys matching the property
 * names.
 */
package com.lanrevan.superdelivery.data.network.model.dto

import com.google.gson.annotations.SerializedName

data class LoginDTO (
    @SerializedName("employeeId")val employeeId : String,
    @SerializedName("password")val password : String
        )
