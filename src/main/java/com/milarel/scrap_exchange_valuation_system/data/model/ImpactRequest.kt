package com.milarel.scrap_exchange_valuation_system.data.model

/** Request carrying the items to compute impact for. */
data class ImpactRequest(
    val items: List<ImpactItemRequest>
)
