/*
 * Price in PKR, duration defaulting to 7 days, an availability flag defaulting to false, and the
 * accepted FeatureMethod list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import androidx.annotation.Keep

@Keep
data class FeatureOffer(
    val pricePkr: Int = 0,
    val days: Int = 7,
    val available: Boolean = false,
    val methods: List<FeatureMethod> = emptyList()
)
