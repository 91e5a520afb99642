package app.viewmodel

/*
 * Paging state for a case list, starting on open cases at page 0 with nothing loaded.
 */
/**
 * Defaults describe an open-status, unfiltered list before any page has loaded.
 */
data class CaseListState(
    val status: String = "open",
    val filter: CaseFilter = CaseFilter.ALL,
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
)
