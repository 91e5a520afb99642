/*
 * Holds one skipped id with its text reason; every field has a default, so it can be built with no
 * arguments.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BulkSkipped(
    val id: Int = 0,
    val reason: String = "",
)
