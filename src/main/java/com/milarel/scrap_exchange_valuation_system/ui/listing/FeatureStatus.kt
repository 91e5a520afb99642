package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone

/**
 * Stores feature status data for the listing module.
 * A null detail means no extra line is drawn under the chip.
 */
data class FeatureStatus(
    val label: String,
    val tone: ChipTone,
    val detail: String?,
)
