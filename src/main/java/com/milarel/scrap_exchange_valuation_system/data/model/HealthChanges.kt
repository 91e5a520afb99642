package com.milarel.scrap_exchange_valuation_system.data.model

/** Changes per metric; each value may be null. */
data class HealthChanges(
    val newUsers: Double? = null,
    val newListings: Double? = null,
    val deals: Double? = null,
    val gmv: Double? = null,
    val scans: Double? = null
)
