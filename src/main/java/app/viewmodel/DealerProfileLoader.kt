/*
 * Fetches one dealer's profile through the view model's map repository and writes the outcome into
 * its state, clearing isLoadingProfile on success or error; a Loading result changes nothing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

suspend fun dealerProfileLoader(viewModel: MapViewModel, dealerId: Int) {
    val result = viewModel.mapRepository.getDealerProfile(dealerId)
    if (result is ApiResult.Success) {
        // compareAndSet fails if another writer changed the state since prev was read; the loop
        // then retries from the fresh value, so that write is not lost.
        do {
            val prev = viewModel.state.value
        } while (
            !viewModel.state.compareAndSet(
                prev,
                prev.copy(
                    selectedDealer = result.data,
                    isLoadingProfile = false,
                    isFavorited = result.data.isFavorited
                )
            )
        )
    } else if (result is ApiResult.Error) {
        do {
            val prev = viewModel.state.value
        } while (
            !viewModel.state.compareAndSet(
                prev,
                prev.copy(isLoadingProfile = false, profileError = result.error.userMessage)
            )
        )
    }
}
