/*
 * Wraps a key id, which defaults to an empty string.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BiometricKeyCreated(
    val keyId: String = ""
)
