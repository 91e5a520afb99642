/*
 * Sends a follow or unfollow for a dealer and updates the favorites state from the result. Success
 * sets a message and runs onDone. On error, the dealers and followedIds fields roll back to the
 * snapshot passed in as previous.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun FavoritesViewModel.FollowDealer(
    dealerId: Int,
    following: Boolean,
    onDone: (() -> Unit)?,
    previous: FavoritesUiState,
) {
    when (val result = repository.setFollowing(dealerId, following)) {
        is ApiResult.Success -> {
            _uiState.update {
                // Only an unfollow stores the dealer id as undo, and following clears it.
                if (following) it.copy(message = "Following. We'll tell you when they list something new.", undo = null)
                else it.copy(message = "You no longer follow this dealer", undo = DealerId(dealerId))
            }
            onDone?.invoke()
        }
        // Puts back the follow fields from the earlier snapshot and shows the error.
        is ApiResult.Error -> _uiState.update {
            it.copy(
                dealers = previous.dealers,
                followedIds = previous.followedIds,
                message = result.error.getUserMessage(),
            )
        }
        ApiResult.Loading -> Unit
    }
}
