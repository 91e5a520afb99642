package com.milarel.scrap_exchange_valuation_system.data.model

// Midpoint of the suggested per-kg price range, rounded half to even.
fun PriceSuggestion.getSuggestedPerKg(): Int {
    val min = pricePerKg.min
    val max = pricePerKg.max
    // For example, min 40 and max 45 gives 42.5, which rounds to 42.
    return kotlin.math.round((max + min) / 2.0).toInt()
}
