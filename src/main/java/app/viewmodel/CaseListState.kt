package app.viewmodel

/**
 * Defaults describe an open-status, unfiltered list before any page has loaded.
 */
data class CaseListState(
    val status: String = "open",
    val filter: CaseFilter = CaseFilter.ALL,
    val items: List<AdminDisputeCase> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
)
