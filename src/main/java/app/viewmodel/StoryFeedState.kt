/*
 * Paging state for a success-story list, with a next cursor, separate initial and load-more flags,
 * and an error message.
 */
package app.viewmodel

data class StoryFeedState(
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory> = emptyList(),
    val nextCursor: Int? = null,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null
)
