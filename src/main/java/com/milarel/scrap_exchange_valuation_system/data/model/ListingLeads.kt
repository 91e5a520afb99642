package com.milarel.scrap_exchange_valuation_system.data.model

/** Request counts for one listing. */
data class ListingLeads(
        val total: Int = 0,
        val waiting: Int = 0,
        val accepted: Int = 0,
        val completed: Int = 0,
        val lastAt: String? = null,
)
