package com.milarel.scrap_exchange_valuation_system.data.model

/** A material the user can watch. */
data class WatchableMaterial(
    val material: String = "",
    val label: String = "",
    val price: Double? = null
)
