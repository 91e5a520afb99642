/*
 * One material's weight, CO2 and energy; waterLitres is nullable here, unlike in the totals.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ImpactRow(
    val material: String = "",
    val label: String = "",
    val weightKg: Double = 0.0,
    val co2Kg: Double = 0.0,
    val energyKwh: Double = 0.0,
    val waterLitres: Double? = null,
)
