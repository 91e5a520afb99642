/*
 * Password-reset body pairing email with OTP; Gson writes newPassword under the JSON key
 * "password".
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    val email:       String,
    val otp:         String,
    @SerializedName("password")
    val newPassword: String,
)
