/*
 * Holds a story's required title and body; material, city, amount earned and weight default to
 * null when not given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CreateStoryRequest(
    val title: String,
    val body: String,
    val material: String? = null,
    val city: String? = null,
    val amountEarned: Double? = null,
    val weightKg: Double? = null
)
