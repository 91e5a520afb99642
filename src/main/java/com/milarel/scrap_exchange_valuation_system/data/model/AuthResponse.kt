/*
 * Carries an auth reply; every field is nullable, so one type holds token-and-user results as well
 * as OTP challenge details such as destination and resend delay.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AuthResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val user: ApiUser? = null,
    val apiKey: String? = null,
    val requiresOtp: Boolean? = null,
    val preAuthToken: String? = null,
    val method: String? = null,
    val destination: String? = null,
    val expiresInMinutes: Int? = null,
    val resendAfterSeconds: Int? = null,
    val phoneHint: String? = null,
    val trustedDeviceToken: String? = null
)
