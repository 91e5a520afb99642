/*
 * Loads announcements into the view model's state in two steps: a cached feed is shown first when
 * nothing is loaded yet, then the repository result replaces it.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import kotlinx.coroutines.flow.update

class AnnouncementsLoader(
    private val viewModel: AnnouncementsViewModel,
) {
    suspend fun load() {
        // The cache is only read while the list is not loaded yet, so a refresh never swaps newer
        // data for an older cached copy.
        if (viewModel.state.value.announcements !is LoadedState) {
            val cached = AppCache.peek<com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed>(
                "announcements",
                AnnouncementFeedType().type,
            )
            if (cached != null) {
                viewModel.mutableState.update { it.copy(announcements = LoadedState(cached.value)) }
            }
        }
        when (val result = viewModel.updatesRepository.announcements()) {
            is ApiResult.Loading -> Unit
            is ApiResult.Success -> viewModel.mutableState.update { it.copy(announcements = LoadedState(result.data)) }
            is ApiResult.Error -> viewModel.mutableState.update {
                // An error keeps any loaded list, including one just taken from the cache, instead
                // of showing the message.
                it.copy(announcements = if (it.announcements is LoadedState) it.announcements else ErrorMessage(result.error.userMessage))
            }
        }
    }
}
