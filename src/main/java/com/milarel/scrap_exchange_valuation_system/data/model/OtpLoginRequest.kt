/*
 * Pairs a pre-auth token with a code; both are required.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class OtpLoginRequest(
    val preAuthToken: String,
    val code:         String
)
