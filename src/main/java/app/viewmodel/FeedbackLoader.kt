/*
 * Fetches the first page of feedback for one listing and merges it into the view model's shared
 * feedback state. Each update first checks that the feedback state still belongs to this
 * listingId. If the user has switched listings before the result arrives, the result is dropped
 * rather than overwriting the newer listing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class FeedbackLoader(private val viewModel: ContractsViewModel, private val listingId: String) {
    suspend fun load() {
        // Always requests page 1. Loading changes nothing, and an error keeps the earlier items
        // and hasMore.
        when (val result = viewModel.guardianRepository.feedback(listingId, page = 1)) {
            is com.milarel.scrap_exchange_valuation_system.core.ApiResult.Loading -> Unit
            is com.milarel.scrap_exchange_valuation_system.core.ApiResult.Success ->
                viewModel.mutableState.update { s ->
                    if (s.feedback.listingId != listingId) s
                    else s.copy(
                        feedback = s.feedback.copy(
                            isLoading = false, items = result.data.items,
                            hasMore = result.data.hasMore, loaded = true
                        )
                    )
                }

            is com.milarel.scrap_exchange_valuation_system.core.ApiResult.Error ->
                viewModel.mutableState.update { s ->
                    if (s.feedback.listingId != listingId) s
                    else s.copy(
                        feedback = s.feedback.copy(
                            isLoading = false, error = result.error.userMessage
                        )
                    )
                }
        }
    }
}
