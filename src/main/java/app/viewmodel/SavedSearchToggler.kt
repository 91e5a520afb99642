package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

class SavedSearchToggler(private val viewModel: SavedSearchViewModel, private val savedSearchId: Int, private val active: Boolean) {
    suspend fun toggle() {
        val result = viewModel.repository.setActive(savedSearchId, active)
        // Only failures are handled: the previous state goes back to mapSearch and the user sees
        // the error.
        if (result is ApiResult.Error) {
            viewModel.mapSearch(SavedSearchToggle(enabled = !active, variant = 0), savedSearchId)
            viewModel.state.update { it.copy(message = result.error.getUserMessage()) }
        }
    }
}
