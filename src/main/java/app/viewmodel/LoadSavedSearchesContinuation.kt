/*
 * Loads the saved searches, showing a cached copy from AppCache first and then the repository
 * list; the class wraps that load as a suspend function of a CoroutineScope so it can serve as a
 * coroutine body.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import kotlinx.coroutines.flow.update

internal suspend fun SavedSearchViewModel.loadSavedSearchesContinuation() {
        if (_state.value.searches !is LoadedState) {
            // Peek the offline cache so saved searches show immediately; swap in
            // the network copy once it arrives.
            AppCache.peek<List<com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch>>("saved-searches", SavedSearchListType().type)
                ?.let { cached -> _state.update { it.copy(searches = LoadedState(cached.value)) } }
        }
        when (val result = repository.list()) {
            is ApiResult.Success -> _state.update { it.copy(searches = LoadedState(result.data)) }
            is ApiResult.Error -> _state.update {
                val message = result.error.getUserMessage()
                // When searches are already loaded, from cache or an earlier call, the error
                // becomes a message and the list stays; otherwise the list state becomes the
                // error.
                if (it.searches is LoadedState) it.copy(message = message)
                else it.copy(searches = ErrorMessage(message))
            }
            ApiResult.Loading -> Unit
        }
    }

/** SavedSearchViewModel.load launches this. */
class LoadSavedSearchesContinuation(
    private val viewModel: SavedSearchViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Delegates straight to the extension above.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadSavedSearchesContinuation()
}
