/*
 * Holds one feedback inbox: the items, a page number and hasMore flag for paging, loading, loaded
 * and error fields, an optional status and an optional summary.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackSummary

data class FeedbackInboxState(
    val status: String?,
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback>,
    val page: Int,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val loaded: Boolean,
    val error: String?,
    val summary: FeedbackSummary?,
)
