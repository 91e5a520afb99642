/*
 * Wraps a single favorited flag that defaults to false when not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FavoriteToggleResponse(val favorited: Boolean = false)
