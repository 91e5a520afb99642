package com.milarel.scrap_exchange_valuation_system.data.model

/** A labelled location saved by the user. */
data class SavedLocation(
    val id: Int = 0,
    val label: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
