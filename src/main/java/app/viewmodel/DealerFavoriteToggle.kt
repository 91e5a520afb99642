package app.viewmodel

import androidx.lifecycle.ViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile
import com.milarel.scrap_exchange_valuation_system.data.repository.FavoritesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Tracks favorited dealers and the opened dealer profile. */
class DealerFavoriteToggle(private val viewModel: FavoritesViewModel, private val dealerId: Int) : suspend () -> Unit {

    /** Loads a dealer's profile and syncs its favorite flag into the saved ids. */
    override suspend fun invoke() {
        val result = viewModel.repository.dealer(dealerId)
        viewModel.mutableState.update {
            when (result) {
                is ApiResult.Success -> it.copy(
                    followedIds = if (result.data.isFavorited) it.followedIds + dealerId else it.followedIds - dealerId,
                    dealer = UiLoadState.Loaded(result.data),
                )
                is ApiResult.Error -> if (it.dealer is UiLoadState.Loaded) {
                    // Keep the loaded profile on screen and only report the failure.
                    it.copy(message = result.error.getUserMessage())
                } else {
                    // Replaces only Loading or an earlier Error.
                    it.copy(dealer = UiLoadState.Error(result.error.getUserMessage()))
                }
                ApiResult.Loading -> it
            }
        }
    }
}
