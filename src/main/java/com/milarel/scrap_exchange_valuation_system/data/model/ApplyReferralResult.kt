/*
 * Holds a single invitedBy string, which defaults to empty when no value is supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ApplyReferralResult(
    val invitedBy: String = ""
)
