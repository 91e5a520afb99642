/*
 * Pairs a pickup id with its status, which defaults to UNKNOWN.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupSummary(
    val id: Int = 0,
    val status: PickupStatus = PickupStatus.UNKNOWN,
)
