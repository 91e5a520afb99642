/*
 * Holds the favourites screens' state: saved and followed ids, two lists, one dealer profile, and
 * a pending error, message and undo target.
 */
package app.viewmodel

/**
 * The defaults give an empty, Idle screen.
 */
data class FavoritesUiState(
    val savedIds: Set<Int> = emptySet(),
    val followedIds: Set<Int> = emptySet(),
    val listings: FavoritesListState<com.milarel.scrap_exchange_valuation_system.data.model.SavedListingItem> = FavoritesListState(),
    val dealers: FavoritesListState<com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer> = FavoritesListState(),
    val dealer: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile> = UiLoadState.Idle,
    val error: String? = null,
    val savedListingAlerts: Boolean? = null,
    val message: String? = null,
    val undo: TargetRef? = null
)
