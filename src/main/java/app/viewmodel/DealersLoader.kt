/*
 * Fetches nearby dealers once for a fixed position, radius, optional category and sort order, and
 * writes the outcome back into the given MapViewModel. On success it stores the list and reapplies
 * the favorite filter. On error it records a user-facing message. Both paths clear the dealer
 * loading flag.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal class DealersLoader(
    private val viewModel: MapViewModel,
    private val latitude: Double,
    private val longitude: Double,
    private val radiusKm: Double,
    private val category: String?,
    private val sortOrder: String
) {
    /**
     * Runs one load.
     */
    suspend fun run() {
        when (val result = viewModel.mapRepository.getNearbyDealers(latitude, longitude, radiusKm, category, sortOrder)) {
            is ApiResult.Success -> {
                viewModel.dealers = result.data
                viewModel.applyFavoriteFilter()
                viewModel._state.update { it.copy(isLoadingDealers = false) }
            }
            is ApiResult.Error -> {
                // The error path leaves the previously stored dealers untouched.
                viewModel._state.update { 
                    it.copy(
                        isLoadingDealers = false,
                        dealersError = result.error.getUserMessage()
                    )
                }
            }
            else -> {}
        }
    }
}
