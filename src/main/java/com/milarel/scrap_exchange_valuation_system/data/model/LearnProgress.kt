package com.milarel.scrap_exchange_valuation_system.data.model

/** Tutorial completion progress. */
data class LearnProgress(
        val completed: Int = 0,
        val total: Int = 0,
)
