/*
 * Holds the drafts screen state: the draft listings, loading and error fields, and the ids of
 * listings being published, deleted or already published.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

data class DraftsUiState(
    val drafts: List<ApiListing>,
    val isLoading: Boolean,
    val error: String?,
    val publishingId: Int?,
    val deletingId: Int?,
    val publishedId: Int?,
    val successMessage: String?,
)
