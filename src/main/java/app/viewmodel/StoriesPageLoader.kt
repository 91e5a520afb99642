/*
 * Loads one page of stories into the story feed, where a null cursor starts the list over and any
 * other cursor appends.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal suspend fun LearnViewModel.loadStoriesPage(cursor: Int?) {
        val result = repository.getStories(cursor)
        // When appending, distinctBy keeps each id's first occurrence, so items [1,2] plus page
        // [2,3] give [1,2,3]. An error keeps items and cursor.
        viewState.update { s ->
            when (result) {
                is ApiResult.Success -> s.copy(
                    stories = StoryFeedState(
                        items = if (cursor == null) result.data.items
                        else (s.stories.items + result.data.items).distinctBy { it.id },
                        nextCursor = result.data.nextCursor,
                        isLoading = false,
                        loaded = true,
                    ),
                )

                is ApiResult.Error -> s.copy(
                    stories = s.stories.copy(
                        isLoading = false,
                        error = result.error.userMessage,
                    ),
                )

                is ApiResult.Loading -> s
            }
        }
    }
