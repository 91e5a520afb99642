/*
 * Forwards a latitude and longitude pair to updateUserLocation on the receiver, which must be a
 * MapViewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import kotlin.jvm.internal.k
import app.viewmodel.MapViewModel

internal class UserLocationRef(
    o: Any?,
) : k(2, 0, MapViewModel::class.java, o, "updateUserLocation", "updateUserLocation(DD)V"),
    ld.e_2<Double, Double, Unit> {
    /**
     * The order of the arguments is kept: lat goes first, then lng.
     */
    override fun invoke(
        lat: Double,
        lng: Double,
    ) {
        (receiver as MapViewModel).updateUserLocation(lat, lng)
    }
}
