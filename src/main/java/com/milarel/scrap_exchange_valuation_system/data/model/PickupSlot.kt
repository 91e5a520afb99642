/*
 * Ties a time slot to its pickup and proposer by id; start and end stay raw strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupSlot(
    val id: Int = 0,
    val pickupId: Int = 0,
    val proposedById: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    val status: PickupSlotStatus = PickupSlotStatus.UNKNOWN,
)
