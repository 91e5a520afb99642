/*
 * Fetches review eligibility for one id; it can also be invoked as a suspend function of a scope,
 * which is ignored.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ReviewEligibilityLoader(
    private val viewModel: ReviewViewModel,
    private val reviewId: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        when (val response = viewModel.repository.safeApiCall { viewModel.repository.api.reviewEligibility(reviewId) }) {
            is ApiResult.Success -> viewModel.state.update {
                // Stored only while the state's dealerId still equals this id; other replies and
                // every error leave the state unchanged.
                if (it.dealerId == reviewId) it.copy(eligibility = response.data) else it
            }
            else -> Unit
        }
    }
}
