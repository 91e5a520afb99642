package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun AuctionViewModel.runAuctionLoad(auctionId: Int) {
    val result = repository.get(auctionId)
    // Ignore the response if another auction was opened meanwhile
    if (this.auctionId != auctionId) return
    _state.update { current ->
        when (result) {
            is ApiResult.Success -> current.copy(content = Loaded(result.data))
            is ApiResult.Error -> if (current.content is Loaded<*>) current else {
                current.copy(content = ErrorMessage(result.error.getUserMessage()))
            }
            ApiResult.Loading -> current
        }
    }
}
