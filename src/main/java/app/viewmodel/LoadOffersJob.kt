/*
 * Refreshes the received-offers list of an OfferViewModel by showing cached offers first when the
 * list is empty, then replacing them with the repository result. On success it also subscribes to
 * live updates for each offer over the view model's socket, and on error it stores a user-facing
 * message. The job writes directly into the view model's uiState.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.Cached
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import kotlinx.coroutines.flow.update

private class LoadOffersJob(
  private val viewModel: OfferViewModel,
) {
  suspend fun run() {
    // The cache is read only when nothing is shown yet, so a refresh never replaces on-screen
    // offers with the cached copy.
    if (viewModel.uiState.value.receivedOffers.isEmpty()) {
      val cached: Cached<List<ApiOffer>>? =
        AppCache.peek("offers:received", OfferListTypeToken().type)
      if (cached != null) {
        viewModel.uiState.update { it.copy(receivedOffers = cached.value) }
      }
    }
    // Results other than Success and Error leave the state untouched, including
    // isLoadingReceivedOffers.
    when (val result = viewModel.offerRepository.getReceivedOffers()) {
      is ApiResult.Success -> {
        viewModel.uiState.update { it.copy(receivedOffers = result.data, isLoadingReceivedOffers = false) }
        // "join_offer" is emitted once per offer, and only when the socket exists and reports
        // connected.
        if (viewModel.socket?.connected() == true) {
          result.data.forEach { offer ->
            viewModel.socket?.emit("join_offer", offer.id)
          }
        }
      }
      is ApiResult.Error ->
        viewModel.uiState.update {
          // Offers already shown stay in place, and only the error and the loading flag change.
          it.copy(isLoadingReceivedOffers = false, receivedOffersError = result.error.userMessage)
        }
      else -> Unit
    }
  }
}
