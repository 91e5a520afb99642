/*
 * Groups one action with its updated and skipped entries; the action defaults to empty and both
 * lists default to empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BulkUpdateResult(
    val action: String = "",
    val updated: List<BulkUpdatedListing> = emptyList(),
    val skipped: List<BulkSkipped> = emptyList(),
)
