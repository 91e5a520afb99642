/*
 * Groups a list of SlotRequest entries into a single object.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProposeSlotsRequest(val slots: List<SlotRequest>)
