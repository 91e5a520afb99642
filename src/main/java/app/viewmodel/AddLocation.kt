/*
 * Saves a named map location, then refreshes the map only on success.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

suspend fun MapViewModel.AddLocation(name: String, latitude: Double, longitude: Double) {
    if (repository.addLocation(name, latitude, longitude) is ApiResult.Success) refresh()
}
