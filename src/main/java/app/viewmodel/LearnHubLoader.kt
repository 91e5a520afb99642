/*
 * Fetches the learn hub from the repository and folds the result into the view model state. On
 * success the hub is wrapped in LoadedState, and on an error refreshing is ended.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

private suspend fun LearnViewModel.learnHubLoader(keepContent: Boolean) {
        when (val result = repository.getHub()) {
            is ApiResult.Success -> _state.update { it.copy(isRefreshing = false, hub = LoadedState(result.data)) }
            // With keepContent the loaded hub stays and the failure is shown as a message instead.
            is ApiResult.Error -> _state.update {
                it.copy(
                    isRefreshing = false,
                    hub = if (keepContent) it.hub else ErrorState(result.error.getUserMessage()),
                    message = if (keepContent) result.error.getUserMessage() else it.message
                )
            }
            // A Loading result changes nothing, so isRefreshing is not cleared on this path.
            ApiResult.Loading -> Unit
        }
    }
