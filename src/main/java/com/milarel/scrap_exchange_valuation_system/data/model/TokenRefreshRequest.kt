/*
 * Wraps one refresh token, which has no default and must always be given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TokenRefreshRequest(val refreshToken: String)
