/*
 * Weight, CO2, energy and water figures, all non-null and defaulting to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ImpactTotals(
    val weightKg: Double = 0.0,
    val co2Kg: Double = 0.0,
    val energyKwh: Double = 0.0,
    val waterLitres: Double = 0.0,
)
