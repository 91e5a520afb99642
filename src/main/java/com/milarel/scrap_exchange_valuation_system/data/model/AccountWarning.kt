/*
 * Records one account warning with an optional note and its creation time as text.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AccountWarning(
    val note: String? = null,
    val createdAt: String = ""
)
