package app.viewmodel

/**
 * Every field has a default, so FavoritesUiState() is a valid starting state.
 */
data class FavoritesUiState(
    val savedIds: Set<Int> = emptySet(),
    val followedIds: Set<Int> = emptySet(),
    val listings: FavoritesListState = FavoritesListState(),
    val dealers: FavoritesListState = FavoritesListState(),
    val dealer: ContentState? = null,
    val savedListingAlerts: Boolean? = null,
    val message: String? = null,
    val undo: UndoAction? = null
)
