/*
 * Carries a required public key and an optional password, null by default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BiometricRegisterRequest(
    val publicKey: String,
    val password: String? = null
)
