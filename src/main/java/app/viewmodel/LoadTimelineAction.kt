package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class LoadTimelineAction(
    private val viewModel: AnnouncementsViewModel2,
    private val cursor: String?,
    private val query: TimelineQuery,
) {
    /**
     * A null cursor means the first page, which replaces the items. A later page is appended and
     * deduplicated by id, keeping the earlier copy. For example, [1, 2] plus a page of [2, 3]
     * gives [1, 2, 3].
     */
    suspend operator fun invoke() {
        val result = viewModel.activityRepository.getTimeline(cursor, query.filters)
        viewModel.stateFlow.update { state ->
            val current = state.timeline
            // The query was replaced while this request was in flight — drop the
            // stale page instead of splicing it into the new query's list.
            if (current.filter !== query) return@update state
            when (result) {
                is ApiResult.Loading -> state
                is ApiResult.Success -> state.copy(
                    timeline = current.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        items = if (cursor == null) result.data.items
                        else (current.items + result.data.items).distinctBy { it.id },
                        nextCursor = result.data.nextCursor,
                        error = null,
                    ),
                )
                is ApiResult.Error -> {
                    val message = result.error.userMessage
                    if (cursor == null) {
                        // First page failed: report it as the timeline's error.
                        state.copy(timeline = current.copy(isLoading = false, error = message))
                    } else {
                        // Loading more failed: keep the existing items and report it separately.
                        state.copy(timeline = current.copy(isLoadingMore = false, moreError = message))
                    }
                }
            }
        }
    }
}
