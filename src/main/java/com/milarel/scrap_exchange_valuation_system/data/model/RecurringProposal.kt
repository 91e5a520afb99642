/*
 * Carries a proposed schedule for the pickup whose id is pickupId.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RecurringProposal(
    val pickupId: Int = 0,
    val frequency: String = "",
    val weekday: Int? = null,
    val dayOfMonth: Int? = null,
    val timeOfDay: String = "",
)
