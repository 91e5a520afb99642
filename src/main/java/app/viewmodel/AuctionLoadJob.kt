/*
 * Loads one auction's detail into AuctionViewModel's state, and wraps that load in a job class
 * whose invoke runs it for a fixed id.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun AuctionViewModel.runAuctionLoad(auctionId: Int) {
    val result = repository.get(auctionId)
    // Ignore the response if another auction was opened meanwhile
    if (this.auctionId != auctionId) return
    // Success replaces the detail. An error shows only while no detail is loaded, so a failed
    // refresh keeps the auction already shown. A Loading result changes nothing.
    _state.update { current ->
        when (result) {
            is ApiResult.Success -> current.copy(detail = Loaded(result.data))
            is ApiResult.Error -> if (current.detail is Loaded<*>) current else {
                current.copy(detail = ErrorMessage(result.error.getUserMessage()))
            }
            ApiResult.Loading -> current
        }
    }
}

/** The job AuctionViewModel.loadAuction launches: runs [runAuctionLoad] for [auctionId]. */
class AuctionLoadJob(private val viewModel: AuctionViewModel, private val auctionId: Int, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.runAuctionLoad(auctionId)
}
