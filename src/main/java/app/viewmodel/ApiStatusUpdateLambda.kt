/*
 * Fetches one result, turns it into a content state and merges it into the dispute view model's
 * state through the given transform.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Loads one status and applies it to the trust UI state. */
class ApiStatusUpdateLambda(
    private val fetch: suspend () -> ApiResult<*>,
    private val owner: DisputeViewModel,
    private val transform: (TrustUiState, ContentState<*>) -> TrustUiState,
) {
    suspend operator fun invoke() {
        val s4 = when (val result = fetch.invoke()) {
            is ApiResult.Success -> LoadedState(result.data)
            is ApiResult.Error -> ErrorMessage(result.error.getUserMessage())
            // Loading is not a final result, so nothing is written.
            ApiResult.Loading -> return
        }
        val b = owner.state
        // Retries until no other write slipped in between the read and the swap; transform is
        // reapplied to the latest value each time.
        while (true) {
            val c = b.value
            if (b.compareAndSet(c, transform.invoke(c, s4))) break
        }
    }
}
