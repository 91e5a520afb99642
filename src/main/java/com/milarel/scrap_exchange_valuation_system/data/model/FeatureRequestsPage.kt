/*
 * Wraps a list of FeatureRequest items, defaulting to an empty list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import androidx.annotation.Keep

@Keep
data class FeatureRequestsPage(
    val items: List<FeatureRequest> = emptyList()
)
