/*
 * Pairs an email string with its verified flag, which defaults to false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EmailVerified(val email: String = "", val verified: Boolean = false)
