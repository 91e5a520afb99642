/*
 * Models a user account, with name, email and role never null and the rest optional.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import com.google.gson.annotations.SerializedName

data class ApiUser(
    @SerializedName(value = "id", alternate = ["_id"])
    val id: Any? = null,
    val name: String = "",
    val email: String = "",
    val role: String = "",
    val phone: String? = null,
    val location: String? = null,
    val photoUrl: String? = null,
    val isVerified: Boolean? = null,
    val createdAt: String? = null,
    val lastLoginAt: String? = null
)
