/*
 * Carries a slot's start and end times as strings, and both are required.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SlotRequest(val startTime: String, val endTime: String)
