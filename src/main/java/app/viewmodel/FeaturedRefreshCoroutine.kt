/*
 * Fetches the featured offer and stores it in the view model state as a loaded or error value.
 * FeaturedLoadJob wraps that fetch as a suspend function object a caller can launch.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun FeaturedViewModel.loadFeaturedOffer() {
    // The fetch completes before the update, so the update lambda only maps the finished result.
    val result = repository.offer()
    _state.update {
        when (result) {
            is ApiResult.Success -> it.copy(offer = LoadedState(result.data))
            is ApiResult.Error -> it.copy(offer = ErrorState(result.error.getUserMessage()))
            // A Loading result leaves the state unchanged.
            ApiResult.Loading -> it
        }
    }
}

/** The job FeaturedViewModel.refreshFeatured launches: runs [loadFeaturedOffer]. */
class FeaturedLoadJob(private val viewModel: FeaturedViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadFeaturedOffer()
}
