/*
 * Both fields are optional and default to null, so either may be sent alone.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FeedbackUpdateRequest(
    val status: String? = null,
    val reply: String? = null
)
