package com.milarel.scrap_exchange_valuation_system.data.model

/** Aggregate request counts. */
data class LeadTotals(
        val total: Int = 0,
        val waiting: Int = 0,
)
