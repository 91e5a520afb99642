/*
 * Pairs an outcome string with a note; neither field has a default value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DisputeDecisionRequest(
    val outcome: String,
    val note: String       // required
)
