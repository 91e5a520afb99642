/*
 * Paging state for a case list, starting on open cases at page 0 with nothing loaded.
 */
package app.viewmodel

data class CaseListState(
    val status: String = "open",
    val filter: CaseFilter = CaseFilter.ALL,
    val items: List<ApiCase> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null
)
