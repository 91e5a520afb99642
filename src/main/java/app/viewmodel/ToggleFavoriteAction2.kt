/*
 * Toggles one profile's favourite status. On success it writes the server's favorited flag to
 * state and to the matching dealer, then reapplies the favourite filter.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

// Toggle a dealer in the user's favorites and refresh the shown dealers.
class ToggleFavoriteAction2(private val viewModel: MapViewModel, private val profileId: Int) { suspend fun invoke() {
    val result = viewModel.repository.toggleFavorite(profileId)
    // Results other than Success leave all state as it was.
    if (result is ApiResult.Success) {
        val favorited = result.data.favorited
        viewModel.mutableState.update { it.copy(favorited = favorited) }

        // Dealers are updated before applyFavoriteFilter runs, so the filter sees the new flag.
        viewModel.dealers = viewModel.dealers.map { profile ->
            if (profile.id == profileId) profile.copy(favorited = favorited) else profile
        }
        viewModel.applyFavoriteFilter()
    }
}
}
