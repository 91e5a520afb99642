/*
 * Holds an account's contact address and number, both optional, plus a verified flag that defaults
 * to false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AccountContact(
    val address: String? = null,
    val number: String? = null,
    val verified: Boolean = false
)
