/*
 * Loads the current user's offers into the offer view model's state. When the list on screen is
 * empty, the cached copy is shown first and then replaced by the server's answer. On success the
 * loading flag is cleared and, if the socket is connected, a join is emitted per offer id. On
 * error the flag is cleared and a user-facing message is stored.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import kotlinx.coroutines.flow.update

internal class LoadMyOffers(
    private val viewModel: OfferViewModel,
) {
    suspend operator fun invoke() {
    // When nothing is on screen yet, paint the cached copy first, then reconcile with the server.
    if (viewModel.uiState.value.myOffers.isEmpty()) {
        // A missing cache entry or a null cached value leaves the state untouched, so the list
        // stays empty until the server answers.
        AppCache.peek<List<ApiOffer>>("offers:mine")?.value?.let { cached ->
            viewModel.uiState.update { it.copy(myOffers = cached) }
        }
    }
    val result = viewModel.offerRepository.getMyOffers()
    // Any other result leaves isLoadingMyOffers as it was.
    when (result) {
        is ApiResult.Success -> {
            val offers = result.data
            viewModel.uiState.update {
                it.copy(
                    myOffers = offers,
                    isLoadingMyOffers = false
                )
            }
            // Join the live room for each of my offers.
            if (viewModel.socket?.connected() == true) offers.forEach { viewModel.socket?.emit("join_offer", it.id) }
        }
        is ApiResult.Error -> viewModel.uiState.update {
            it.copy(
                isLoadingMyOffers = false,
                myOffersError = result.error.getUserMessage()
            )
        }
        else -> {}
    }
    }
}
