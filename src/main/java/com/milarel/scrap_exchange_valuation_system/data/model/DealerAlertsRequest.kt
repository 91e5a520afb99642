package com.milarel.scrap_exchange_valuation_system.data.model

/** Turns new-listing alerts for one followed dealer on or off. */
data class DealerAlertsRequest(val newListingAlerts: Boolean)
