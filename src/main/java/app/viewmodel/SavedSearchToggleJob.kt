package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoriteToggleAction
import kotlinx.coroutines.flow.update

/**
 * Sets a saved search active or inactive; on failure updates the local search and shows the error.
 */
internal class SavedSearchToggleJob(private val owner: SavedSearchViewModel, private val searchId: Int, private val active: Boolean) {
    suspend operator fun invoke() {
        // Success changes nothing locally. Only an error applies FavoriteToggleAction kind 3, the opposite of the
        // requested active value to the local search and sets the message.
        when (val result = owner.repository.setActive(searchId, active)) {
            is ApiResult.Success -> Unit
            is ApiResult.Error -> { owner.mapSearch(FavoriteToggleAction(enabled = active, kind = 3), searchId); owner.state.update { it.copy(message = result.error.getUserMessage()) } }
            // Loading leaves the state unchanged.
            ApiResult.Loading -> Unit
        }
    }
}
