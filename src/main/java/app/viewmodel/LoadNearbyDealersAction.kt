/*
 * Fetches dealers near a point for one category and writes the result into the map view model. On
 * success the full list is stored in dealers, applyFavoriteFilter runs, and the loading flag is
 * cleared. On error the flag is cleared and dealersError is set.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

class LoadNearbyDealersAction(
    private val viewModel: MapViewModel,
    private val lat: Double,
    private val lng: Double,
    private val radius: Double,
    private val category: String,
    private val categoryLabel: String,
) {
    suspend operator fun invoke() {
        when (val outcome = viewModel.mapRepository.getNearbyDealers(lat, lng, radius, category, categoryLabel)) {
            is ApiResult.Success -> {
                viewModel.dealers = outcome.data
                // Runs after the assignment so the filter works on the freshly fetched list.
                viewModel.applyFavoriteFilter()
                viewModel._uiState.update {
                    it.copy(
                        isLoadingDealers = false,
                    )
                }
            }
            is ApiResult.Error -> viewModel._uiState.update { state ->
                state.copy(
                    isLoadingDealers = false,
                    dealersError = outcome.error.getUserMessage(),
                )
            }
            // Loading leaves isLoadingDealers untouched.
            ApiResult.Loading -> Unit
        }
    }
}
