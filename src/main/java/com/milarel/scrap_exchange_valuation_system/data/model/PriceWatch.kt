/*
 * Tracks one watched material: an optional target price with a direction, price, change, trend,
 * asking price, deal count and a PricePoint series; nullable values default to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PriceWatch(
    val id: Int = 0,
    val material: String = "",
    val label: String = "",
    val targetPrice: Double? = null,
    val direction: String = "ABOVE",
    val price: Double? = null,
    val source: String? = null,
    val change: Double? = null,
    val trend: String = "flat",
    val askingPrice: Double? = null,
    val dealCount: Int = 0,
    val series: List<PricePoint> = emptyList(),
    val reached: Boolean = false,
    val distance: Double? = null,
    val lastAlertAt: String? = null,
)
