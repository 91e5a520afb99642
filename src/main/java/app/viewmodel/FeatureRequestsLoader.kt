/*
 * Loads the user's feature requests and keeps one per listing id in view state; Error and Loading
 * results leave state unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

internal suspend fun FeaturedViewModel.loadMyFeatureRequests() {
    when (val result = repository.myRequests()) {
        is ApiResult.Success -> {
            val latest = result.data.items
                .groupBy { it.listingId }
                .mapValues { (_, requests) -> requests.first() }
            viewState.update { it.copy(latest = latest) }
        }

        is ApiResult.Error,
        ApiResult.Loading -> Unit
    }
}
