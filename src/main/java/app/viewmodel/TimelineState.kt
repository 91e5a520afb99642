package app.viewmodel

/** State for the activity timeline, which is loaded page by page with a cursor. */
data class TimelineState(
    val filter: TimelineQuery = TimelineQuery.ALL,
    val items: List<ActivityEvent> = emptyList(),
    val nextCursor: String? = null,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
    val moreError: String? = null
)
