/*
 * Both fields have defaults, so an absent msg reads as empty and devToken as null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ForgotResponse(
    val msg: String = "",
    val devToken: String? = null
)
