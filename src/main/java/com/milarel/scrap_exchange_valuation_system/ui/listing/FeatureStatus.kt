package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone

/**
 * Stores feature status data for the listing module.
 */
data class FeatureStatus(
    val label: String,
    val tone: ChipTone,
    val detail: String?,
)
