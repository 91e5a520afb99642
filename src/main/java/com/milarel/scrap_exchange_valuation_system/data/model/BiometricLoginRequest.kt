/*
 * Bundles a key id, a challenge and a signature, all required strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BiometricLoginRequest(
    val keyId: String,
    val challenge: String,
    val signature: String
)
