/*
 * Pairs an optional material with an optional bucket start, both defaulting to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EarningsBest(
    val material: String? = null,
    val bucketStart: String? = null
)
