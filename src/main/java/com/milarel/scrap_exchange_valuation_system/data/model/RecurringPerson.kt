/*
 * Identifies a person by id, name and an optional photo link.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RecurringPerson(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null
)
