/*
 * Pairs one material name with its weight in kilograms, both required.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ImpactItemRequest(
    val material: String,
    val weightKg: Double
)
