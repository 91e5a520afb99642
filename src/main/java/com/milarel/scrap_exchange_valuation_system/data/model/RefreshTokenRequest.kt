/*
 * Pairs a user id with a refresh token for a token-refresh request.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RefreshTokenRequest(val userId: Int, val refreshToken: String)
