package com.milarel.scrap_exchange_valuation_system.data.model

/** The caller's position sent with a pickup step; every field may be missing. */
data class StepLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyM: Double? = null,
)
