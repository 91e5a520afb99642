package com.milarel.scrap_exchange_valuation_system.data.model

/** Metrics for one period, identified by its start. */
data class HealthDay(
    val start: String = "",
    val newUsers: Int = 0,
    val newListings: Int = 0,
    val deals: Int = 0,
    val gmv: Double = 0.0
)
