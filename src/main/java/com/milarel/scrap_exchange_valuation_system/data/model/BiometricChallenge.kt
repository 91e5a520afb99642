/*
 * Holds a challenge string with its lifetime in seconds, defaulting to 120.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BiometricChallenge(
    val challenge: String = "",
    val expiresInSeconds: Int = 120
)
