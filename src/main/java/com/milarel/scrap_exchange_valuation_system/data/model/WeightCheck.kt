package com.milarel.scrap_exchange_valuation_system.data.model

/** Comparison of a read weight against the entered weight. */
data class WeightCheck(
    val readKg: Double = 0.0,
    val enteredKg: Double = 0.0,
    val photoIndex: Int? = null,
    val matches: Boolean = false
)
