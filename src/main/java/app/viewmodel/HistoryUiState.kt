package app.viewmodel

/**
 * The defaults give an idle, empty state with no error.
 */
data class HistoryUiState(
    val isLoading: Boolean = false,
    val scans: List<Any> = emptyList(),
    val error: String? = null
)
