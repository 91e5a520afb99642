/*
 * Carries a single required key id, which has no default value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BiometricChallengeRequest(
    val keyId: String
)
