package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

// Saves the alert setting for a dealer; on failure the state taken before the change is restored.
suspend fun FavoritesViewModel.setDealerAlerts(dealerId: Int, enabled: Boolean, previous: FavoritesUiState) {
    when (val result = favoritesRepository.setAlerts(dealerId, enabled)) {
        is ApiResult.Success -> _state.update {
            it.copy(message = if (enabled) "Alerts on for this dealer" else "Alerts off. You still follow this dealer.")
        }
        is ApiResult.Error -> _state.update {
            // Only dealers and dealer roll back; other fields keep whatever changed after
            // previous was taken.
            it.copy(
                dealers = previous.dealers,
                dealer = previous.dealer,
                message = result.error.getUserMessage(),
            )
        }
        // Loading leaves the state as it is.
        ApiResult.Loading -> Unit
    }
}
