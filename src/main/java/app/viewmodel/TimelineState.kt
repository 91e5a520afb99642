package app.viewmodel

/** State for the activity timeline, which is loaded page by page with a cursor. */
data class TimelineState(
    val filter: TimelineQuery = TimelineQuery.ALL,
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem> = emptyList(),
    val nextCursor: String? = null,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
    val moreError: String? = null
)
