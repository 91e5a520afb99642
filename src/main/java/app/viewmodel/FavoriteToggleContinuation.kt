/*
 * On success, copies the favorite flag returned by the repository into the screen state and the
 * matching cached dealer; any other result changes nothing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

internal suspend fun MapViewModel.applyFavoriteToggle(dealerId: Int) {
    when (val result = mapRepository.toggleFavorite(dealerId)) {
        is ApiResult.Success -> {
            val favorited = result.data.favorited
            _state.update { it.copy(isFavorited = favorited) }
            dealers = dealers.map { dealer ->
                if (dealer.id == dealerId) dealer.copy(favorited = favorited) else dealer
            }
            // Runs after the dealer list is replaced, so the filter sees the new flag.
            applyFavoriteFilter()
        }
        else -> {}
    }
}
