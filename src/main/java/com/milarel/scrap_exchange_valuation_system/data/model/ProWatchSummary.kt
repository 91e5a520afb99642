/*
 * Watch count, reached count and the watched items; the defaults give an empty summary.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProWatchSummary(
    val count: Int = 0,
    val reached: Int = 0,
    val items: List<PriceWatch> = emptyList(),
)
