package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.data.model.StartAuctionRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the live auctions ([kind] 0) or the user's own (any other kind) into that tab's state. */
fun AuctionViewModel.loadAuctions(kind: Int) {
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        val result = if (kind == 0) repository.live() else repository.mine()
        val content: ContentState<List<Auction>> = when (result) {
            is ApiResult.Success -> LoadedState(result.data)
            is ApiResult.Error -> ErrorMessage(result.error.getUserMessage())
            else -> return@launch
        }
        state.update { if (kind == 0) it.copy(live = content) else it.copy(mine = content) }
    }
}

/** Starts an auction on the seller's listing; isStarting holds while the request runs (see startAuction). */
fun AuctionViewModel.start(listingId: Int, startPricePerKg: Double, reservePerKg: Double?, hours: Int) {
    state.update { it.copy(isStarting = true) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        startAuction(StartAuctionRequest(listingId, startPricePerKg, reservePerKg, hours))
    }
}

/** Forgets the started auction once the screen has opened it. */
fun AuctionViewModel.clearCreatedAuction() = state.update { it.copy(started = null) }
