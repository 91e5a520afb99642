/*
 * Holds a party's id, name and optional phone, all with defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PlannerParty(
    val id: Int = 0,
    val name: String = "",
    val phone: String? = null
)
