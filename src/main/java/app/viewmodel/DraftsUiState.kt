package app.viewmodel

/**
 * Each id is nullable, and null means no draft is in that state.
 */
data class DraftsUiState(
    val drafts: List<Pickup>,
    val isLoading: Boolean,
    val error: String?,
    val publishingId: Int?,
    val deletingId: Int?,
    val publishedId: Int?,
    val successMessage: String?,
)
