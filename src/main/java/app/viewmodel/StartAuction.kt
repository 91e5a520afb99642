/*
 * Starts an auction and records the outcome: success stores the started auction with a fixed
 * message, an error shows the user message, and both clear isStarting.
 */
package app.viewmodel

import kotlinx.coroutines.flow.update

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.StartAuctionRequest

internal suspend fun AuctionViewModel.startAuction(request: StartAuctionRequest) {
    val result = auctionRepository.start(request)
    mutableState.update {
      when (result) {
        is ApiResult.Success ->
          it.copy(isStarting = false, started = result.data, message = "Auction started.")
        is ApiResult.Error ->
          it.copy(isStarting = false, message = result.error.getUserMessage())
        // Loading changes nothing, so isStarting stays set.
        ApiResult.Loading -> it
      }
    }
  }
