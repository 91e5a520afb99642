package com.milarel.scrap_exchange_valuation_system.data.model

/** The alert setting the server stored for a followed dealer. */
data class DealerAlertsResponse(
    val dealerId: Int = 0,
    val newListingAlerts: Boolean = false,
)
