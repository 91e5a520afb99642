/*
 * Adapts the view model's search-area update into a String callback, passing each received string
 * as the badge filter.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import app.viewmodel.MapViewModel

internal class MapBadgeFilterFunction(
    private val receiver: MapViewModel,
) : (String) -> Unit {

    override fun invoke(badgeFilter: String) {
        receiver.updateSearchArea(badge = badgeFilter)
    }
}
