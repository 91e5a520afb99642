/*
 * Fetches settings and copies only savedListingAlerts into the favorites state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

internal suspend fun FavoritesViewModel.loadSettings() {
        // Errors and loading results leave the state unchanged, so a failed request keeps the
        // previous alert setting.
        when (val result = repository.settings()) {
            is ApiResult.Success -> mutableState.update { state ->
                state.copy(savedListingAlerts = result.data.savedListingAlerts)
            }

            is ApiResult.Error -> Unit
            ApiResult.Loading -> Unit
        }
    }
