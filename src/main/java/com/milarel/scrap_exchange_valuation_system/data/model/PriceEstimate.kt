package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * The listing editor's price estimate for a material and weight (ListingEditorViewModel reads it):
 * status "OK" or "LOW_CONFIDENCE" when usable, with the suggested price and where it came from.
 */
data class PriceEstimate(
    val status: String? = null,
    val message: String? = null,
    val currency: String? = null,
    val material: String? = null,
    val confidence: Double = 0.0,
    val priceTrust: String? = null,
    val suggestedPrice: Double? = null,
)
