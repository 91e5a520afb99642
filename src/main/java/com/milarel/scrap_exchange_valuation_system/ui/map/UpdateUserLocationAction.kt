package com.milarel.scrap_exchange_valuation_system.ui.map

import app.viewmodel.MapViewModel

/**
 * Passes both values to setUserLocation unchanged and in the same order.
 */
internal class UpdateUserLocationAction(private val receiver: MapViewModel) : (Double, Double) -> Unit {
    override fun invoke(lat: Double, lon: Double) {
        receiver.setUserLocation(lat, lon)
    }
}
