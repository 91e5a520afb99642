package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * A scrap material key paired with its display label.
 */
data class MaterialTag(
    val material: String = "",
    val label: String = "",
)
