/*
 * Immutable value pairing a level and a code with a message text.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class HealthAlert(
    val level: String = "",
    val code: String = "",
    val message: String = ""
)
