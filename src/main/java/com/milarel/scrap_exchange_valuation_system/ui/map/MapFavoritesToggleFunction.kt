/*
 * Wraps the view model's toggleShowFavoritesOnly as a no-argument callback that calls it once per
 * invocation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import app.viewmodel.MapViewModel
import app.viewmodel.toggleShowFavoritesOnly

internal class MapFavoritesToggleFunction(
    private val receiver: MapViewModel,
) : () -> Unit {

    override fun invoke() {
        receiver.toggleShowFavoritesOnly()
    }
}
