/*
 * Fetches one page of stories from the community repository and folds it into the view model's
 * state, either replacing the feed or extending it.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun loadStoriesAction(viewModel: CommunityViewModel, cursor: Int?) {
        when (val result = viewModel.repository.getStories(cursor)) {
            is ApiResult.Success -> viewModel.state.update { s ->
                val page = result.data
                // A null cursor means a first load, so the page replaces the items. Otherwise the
                // page is appended and duplicates by id are dropped, keeping the earlier copy.
                s.copy(
                    stories = StoryFeedState(
                        items = if (cursor == null) page.items
                                else (s.stories.items + page.items).distinctBy { it.id },
                        nextCursor = page.nextCursor,
                        isLoading = false,
                        isLoadingMore = false,
                        loaded = true,
                    ),
                )
            }
            is ApiResult.Error -> viewModel.state.update { s ->
                s.copy(stories = s.stories.copy(
                    isLoading = false,
                    isLoadingMore = false,
                    error = result.error.getUserMessage()))
            }
            ApiResult.Loading -> Unit
        }
    }
