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
class FavoritesViewModel(private val repository: FavoritesRepository) : ViewModel() {

    /** Screen state. */
    data class State(
        /** Ids of the dealers the user has favorited. */
        val favoriteIds: Set<Int> = emptySet(),
        val dealer: LoadState<DealerProfile> = LoadState.Loading,
        val message: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** Loads a dealer's profile and syncs its favorite flag into the saved ids. */
    fun loadDealer(dealerId: Int) = suspend {
        val result = repository.dealer(dealerId)
        _state.update {
            when (result) {
                is ApiResult.Success -> it.copy(
                    favoriteIds = if (result.data.isFavorited) it.favoriteIds + dealerId else it.favoriteIds - dealerId,
                    dealer = LoadState.Success(result.data),
                )
                is ApiResult.Error -> if (it.dealer is LoadState.Success) {
                    // Keep the loaded profile on screen and only report the failure.
                    it.copy(message = result.error.getUserMessage())
                } else {
                    // Replaces only Loading or an earlier Error.
                    it.copy(dealer = LoadState.Error(result.error.getUserMessage()))
                }
                ApiResult.Loading -> it
            }
        }
    }
}
