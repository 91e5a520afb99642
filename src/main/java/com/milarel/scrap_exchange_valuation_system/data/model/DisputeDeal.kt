/*
 * Holds one deal's summary; every field has a default, so any may be omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DisputeDeal(
    val id: Int = 0,
    val listingTitle: String = "",
    val material: String = "",
    val weight: Double = 0.0,
    val amount: Double = 0.0,
    val completedAt: String = ""
)
