/*
 * Holds a pre-authentication result: an OTP flag, a token and a phone hint.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PreAuthResponse(
    val requiresOtp: Boolean,
    val preAuthToken: String,
    val phoneHint: String
)
