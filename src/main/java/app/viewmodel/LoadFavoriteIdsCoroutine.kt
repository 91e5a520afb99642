/*
 * Fetches the saved listing IDs and followed dealer IDs once and copies them into the view model
 * state. Any result other than success leaves the state untouched.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteIds
import kotlinx.coroutines.flow.update

/**
 * Loads saved listing and dealer IDs from repository and stores them in state.
 */
internal suspend fun loadFavoriteIdsCoroutine(vm: FavoritesViewModel) {
    when (val result = vm.repository.ids()) {
        is ApiResult.Success -> {
            vm.mutableState.update {
                // Converting to sets drops duplicate IDs.
                it.copy(
                    savedIds = (result.data as FavoriteIds).listingIds.toSet(),
                    followedIds = (result.data as FavoriteIds).dealerIds.toSet(),
                )
            }
        }
        else -> {}
    }
}
