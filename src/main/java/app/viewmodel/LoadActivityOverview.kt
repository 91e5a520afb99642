/*
 * Fills the overview slot of the view model's state in two steps: a cached copy is painted first
 * when nothing is loaded yet, then the repository answer replaces or keeps it. A success clears
 * isRefreshing and picks the first unseen achievement as the celebration, unless one is already
 * pending. An error either keeps the loaded overview and shows the error as a message, or replaces
 * the overview with an error state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import kotlinx.coroutines.flow.update

/**
 * Loads the activity overview. Unless [forceRefresh] is set, an overview already on
 * screen is kept when loading fails and the failure only shows as a message.
 */
class LoadActivityOverview(
    private val viewModel: AnnouncementsViewModel2,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke() {
        // Paint any cached overview immediately, refreshing in the background.
        if (viewModel.stateFlow.value.overview !is LoadedState) {
            AppCache.peek<com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview>(
                "activity:overview",
                ActivityOverviewAdapter().type
            )?.let { cached ->
                viewModel.stateFlow.update { it.copy(overview = LoadedState(cached.value)) }
            }
        }

        // The cache step must come first, because a cached overview painted above counts as
        // loaded, so a failure here keeps it when forceRefresh is false.
        when (val result = viewModel.activityRepository.getOverview()) {
            is ApiResult.Success -> viewModel.stateFlow.update { current ->
                current.copy(
                    isRefreshing = false,
                    overview = LoadedState(result.data),
                    celebration = current.celebration ?: result.data.achievements.unseen.firstOrNull()
                )
            }
            is ApiResult.Error -> viewModel.stateFlow.update { current ->
                current.copy(
                    isRefreshing = false,
                    overview = when {
                        // Example: a cached overview is on screen and the call fails without
                        // forceRefresh; the cached overview stays and the error text goes to
                        // message.
                        current.overview is LoadedState && !forceRefresh -> current.overview
                        else -> ErrorState(result.error.getUserMessage())
                    },
                    message = if (current.overview is LoadedState && !forceRefresh) {
                        result.error.getUserMessage()
                    } else {
                        // When the overview is replaced by an error state, the error is shown
                        // there and the existing message is left as it was.
                        current.message
                    }
                )
            }
            ApiResult.Loading -> Unit
        }
    }
}
