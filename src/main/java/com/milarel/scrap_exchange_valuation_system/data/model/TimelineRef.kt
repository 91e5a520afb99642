/*
 * Points a timeline item at another record by kind, numeric id and optional code.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TimelineRef(
    val kind: String = "",
    val id: Int = 0,
    val code: String? = null,
)
