/*
 * Identifies a dispute party by numeric id; the name may be absent.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DisputeParty(
    val id: Int = 0,
    val name: String? = null
)
