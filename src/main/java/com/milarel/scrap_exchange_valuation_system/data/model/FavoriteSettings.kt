/*
 * Holds one flag, savedListingAlerts, which is true unless it is set to false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FavoriteSettings(
    val savedListingAlerts: Boolean = true,
)
