/*
 * Holds a message and a success flag; the defaults give success with an empty message.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CommonResponse(
    val message: String = "",
    val success: Boolean = true
)
