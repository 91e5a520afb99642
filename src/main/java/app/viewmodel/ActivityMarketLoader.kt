/*
 * Fetches market data for a query and folds the outcome into the view model's state, discarding it
 * if the query changed in the meantime.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

suspend fun ActivityMarketLoader(viewModel: AnnouncementsViewModel2, marketQuery: MarketQuery, keepCurrentError: Boolean) {
    val result = viewModel.activityRepository.getMarket(marketQuery.radiusKm, marketQuery.days, marketQuery.scope)
    viewModel.stateFlow.update {
        // A response for an older query is dropped, so a slow request cannot overwrite newer
        // results.
        if (it.marketQuery != marketQuery) return@update it
        when (result) {
            is ApiResult.Success -> it.copy(market = LoadedState(result.data))
            is ApiResult.Error -> it.copy(
                market = if (keepCurrentError) it.market else ErrorMessage(result.error.userMessage)
            )
            ApiResult.Loading -> it
        }
    }
}
