/*
 * One material's market snapshot: price, optional change, deal and listing counts, optional asking
 * price and reference range, plus price series.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class MarketMaterial(
    val material: String = "",
    val label: String = "",
    val price: Double = 0.0,
    val source: String = "",
    val change: Double? = null,
    val direction: String = "",
    val dealCount: Int = 0,
    val listingCount: Int = 0,
    val askingPrice: Double? = null,
    val reference: PriceRange? = null,
    val series: List<MarketPoint> = emptyList()
)
