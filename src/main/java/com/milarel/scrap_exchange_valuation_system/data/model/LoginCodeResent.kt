/*
 * Holds method and sendsLeft, both nullable, plus resendAfterSeconds, which defaults to 60.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LoginCodeResent(
    val method: String? = null,
    val resendAfterSeconds: Int = 60,
    val sendsLeft: Int? = null
)
