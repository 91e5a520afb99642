/*
 * Describes one checklist entry as a key, a completion flag and a display label.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AccountTask(
    val key: String = "",
    val done: Boolean = false,
    val label: String = ""
)
