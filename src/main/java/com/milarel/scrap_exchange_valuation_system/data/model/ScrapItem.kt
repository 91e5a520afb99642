/*
 * Holds one scrap listing; every field has a default, so it can be built with no arguments, and
 * unit defaults to kg.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ScrapItem(
    val id: String = "",
    val title: String = "",
    val category: ScrapCategory = ScrapCategory.ALL,
    val priceEstimate: Double = 0.0,
    val unit: String = "kg",
    val location: String = "",
    val rating: Float = 0f,
    val imageUrl: String? = null,
    val description: String? = null,
    val sellerName: String? = null
)
