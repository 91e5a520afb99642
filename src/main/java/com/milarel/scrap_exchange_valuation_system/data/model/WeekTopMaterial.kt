/*
 * Pairs a material key and label with a double amount; every field defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class WeekTopMaterial(val material: String = "", val label: String = "", val amount: Double = 0.0)
