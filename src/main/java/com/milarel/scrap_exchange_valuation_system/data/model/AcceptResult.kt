package com.milarel.scrap_exchange_valuation_system.data.model

/** Result of setting the accepted answer. */
data class AcceptResult(
    val questionId: Int = 0,
    val acceptedAnswerId: Int? = null,
)
