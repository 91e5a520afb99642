/*
 * Wraps one required code string with no default, so every caller must supply it.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EmailVerifyRequest(
    val code: String,
)
