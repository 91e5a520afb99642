/*
 * Loads the five most recent timeline items with no filter and publishes them to the dashboard's
 * recent section. A Loading result leaves the state untouched.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class TimelineLoader(private val viewModel: DashboardViewModel) {
    suspend fun load() {
        // The fetch runs once outside update, so if the update lambda is retried, the network call
        // is not repeated.
        val result = viewModel.activityRepository.getTimeline(null, emptySet(), limit = 5)
        viewModel.mutableState.update { s ->
            when (result) {
                is ApiResult.Loading -> s
                is ApiResult.Success -> s.copy(
                    recent = HomeRecentState.Loaded(result.data.items)
                )

                is ApiResult.Error -> {
                    // An already loaded list is kept on failure; anything else
                    // is replaced by the error.
                    val keep = s.recent is HomeRecentState.Loaded
                    s.copy(
                        recent = if (keep) s.recent
                        else HomeRecentState.Error(result.error.userMessage)
                    )
                }
            }
        }
    }
}
