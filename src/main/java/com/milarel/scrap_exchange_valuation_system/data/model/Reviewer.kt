/*
 * Holds a reviewer's id, name and optional photo URL; the id defaults to 0 and the name to an
 * empty string.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class Reviewer(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null
)
