/*
 * Saves a favourite change that was already applied to the state optimistically, with the state
 * from before the change passed in as previous. Success shows a confirmation, offers undo only for
 * removals, and then calls onChanged. An error restores the snapshot's saved ids and listings and
 * shows the error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

class ToggleFavoriteAction(
    private val viewModel: FavoritesViewModel,
    private val listingId: Int,
    private val value: Boolean,
    private val onChanged: (() -> Unit)?,
    private val previous: FavoritesUiState,
) {
    suspend operator fun invoke() {
        when (val outcome = viewModel.favoritesRepository.setSaved(listingId, value)) {
            is ApiResult.Success -> {
                viewModel._state.update {
                    it.copy(
                        message = if (value) "Saved to your favourites" else "Removed from your favourites",
                        undo = if (value) null else ListingId(listingId),
                    )
                }
                onChanged?.invoke()
            }
            is ApiResult.Error -> {
                // Roll back to the state captured before the optimistic change.
                viewModel._state.update {
                    // Only savedIds and listings roll back; other fields keep their current
                    // values.
                    it.copy(
                        savedIds = previous.savedIds,
                        listings = previous.listings,
                        message = outcome.error.getUserMessage(),
                    )
                }
            }
            // Loading changes nothing, so the optimistic state stays as it is.
            ApiResult.Loading -> Unit
        }
    }
}
