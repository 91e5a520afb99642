/*
 * Loads saved searches into the state in two steps. When no list is loaded yet, a cached copy is
 * shown first; then a fresh list is fetched from the repository.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import kotlinx.coroutines.flow.update

internal suspend fun SavedSearchRepository2.load() {
    if (state.value.searches !is LoadedState) {
        AppCache.peek<List<SavedSearch>>("saved-searches", object : TypeToken<List<SavedSearch>>() {}.type)?.let { cached ->
            state.update { it.copy(searches = LoadedState(cached.value)) }
        }
    }
    val result = repo.list()
    state.update {
        when (result) {
            // A Loading result leaves the state unchanged.
            ApiResult.Loading -> it
            is ApiResult.Success -> it.copy(searches = LoadedState(result.data))
            is ApiResult.Error -> if (it.searches is LoadedState) {
                it.copy(message = result.error.getUserMessage())
            } else {
                it.copy(searches = ErrorState(result.error.getUserMessage()))
            }
        }
    }
}
