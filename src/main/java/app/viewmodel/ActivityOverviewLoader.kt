/*
 * Loads the activity overview into the view model's state in two stages: when nothing loaded is on
 * screen, a cached copy is shown first, then the repository result is applied. On success the
 * fresh data replaces it, and the first unseen achievement becomes the celebration if none is
 * already pending. On error, a loaded overview stays visible and the error goes to message, unless
 * the refresh was forced; then an error state replaces it. isRefreshing is cleared on both
 * outcomes.
 */
package app.viewmodel

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.Cached
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ActivityOverviewLoader(
    private val viewModel: ActivityViewModel,
    private val forceRefresh: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        // Show the cached overview until a loaded one is present.
        if (state.value.overview !is LoadedState) {
            val type: Type = object : TypeToken<ActivityOverview>() {}.type
            // The TypeToken type lets the cache rebuild the generic ActivityOverview; a miss
            // returns null and leaves the state untouched.
            val cached: Cached<ActivityOverview>? = AppCache.peek("activity:overview", type)
            if (cached != null) {
                state.update { it.copy(overview = LoadedState(cached.value)) }
            }
        }
        val result = viewModel.repository.getOverview()
        state.update { value ->
            when (result) {
                is ApiResult.Success -> value.copy(
                    overview = LoadedState(result.data),
                    isRefreshing = false,
                    celebration = value.celebration
                        ?: result.data.achievements.unseen.firstOrNull()
                )
                is ApiResult.Error -> {
                    var overview = value.overview
                    // A loaded overview is kept unless the refresh was forced.
                    if (overview !is LoadedState || forceRefresh) {
                        overview = ErrorState(result.error.getUserMessage())
                    }
                    value.copy(
                        overview = overview,
                        isRefreshing = false,
                        message = if (value.overview is LoadedState && !forceRefresh) {
                            result.error.getUserMessage()
                        } else {
                            value.message
                        }
                    )
                }
                // Loading leaves the state as it is, isRefreshing included.
                ApiResult.Loading -> value
            }
        }
    }
}
