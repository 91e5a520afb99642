/*
 * Carries an access token, a refresh token and an optional API key; both tokens default to empty
 * strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TokenRefreshResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    val apiKey: String? = null,
)
