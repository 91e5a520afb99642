/*
 * Wraps a single required preAuthToken string, which has no default value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LoginCodeResendRequest(
    val preAuthToken: String
)
