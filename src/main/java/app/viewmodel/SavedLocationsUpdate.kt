/*
 * Fetches saved locations from the map repository and writes the outcome into the map view model's
 * state: the list on success, or a user message in locationsError on error, clearing
 * isLoadingLocations either way. A Loading result changes nothing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.CoroutineScope

class SavedLocationsUpdate(
    private val viewModel: MapViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        val result = viewModel.mapRepository.getSavedLocations()
        if (result is ApiResult.Success) {
            // Retries until compareAndSet succeeds, so changes made to state meanwhile are kept.
            while (true) {
                val value = state.value
                val next = value.copy(savedLocations = result.data, isLoadingLocations = false)
                if (state.compareAndSet(value, next)) break
            }
        } else if (result is ApiResult.Error) {
            while (true) {
                val value = state.value
                val next = value.copy(isLoadingLocations = false, locationsError = result.error.getUserMessage())
                if (state.compareAndSet(value, next)) break
            }
        }
    }
}
