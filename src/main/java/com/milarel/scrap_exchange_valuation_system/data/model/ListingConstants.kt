/*
 * Shared listing choices: materials with labels, weight units plus a kilogram converter, and
 * condition grades.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

object ListingConstants {
    val MATERIALS: List<String> = Materials.KEYS

    // Human label for each material key.
    val MATERIAL_LABELS: Map<String, String> = Materials.ALL.associate { it.key to it.label }

    val UNITS = listOf("kg", "ton")
    /**
     * Only an exact "ton" scales by 1000 (2.5 gives 2500); any other unit passes through
     * unchanged.
     */
    fun weightInKg(quantity: Double, unit: String) = if (unit == "ton") quantity * 1000 else quantity

    val CONDITIONS = listOf("Excellent", "Good", "Average", "Poor")
    const val DEFAULT_CONDITION = "Good"
}
