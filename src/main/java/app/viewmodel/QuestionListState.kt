/*
 * Immutable state of the community question list: filters, loaded items, paging fields and loading
 * or error flags, with isLoading starting true.
 */
package app.viewmodel

data class QuestionListState(
    val sort: String = "recent",
    val material: String? = null,
    val query: String = "",
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
)
