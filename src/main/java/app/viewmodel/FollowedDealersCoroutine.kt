/*
 * Loads one page of followed dealers into the favourites state. Page 1 replaces the list, later
 * pages extend it, and every listed dealer's id is added to followedIds.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer
import kotlinx.coroutines.flow.update

suspend fun followedDealersCoroutine(owner: FavoritesViewModel, page: Int) {
    val result = owner.repository.followedDealers(page = page)
    owner.mutableState.update {
        when (result) {
            is ApiResult.Success -> {
                val dealers = result.data
                // Appended pages are deduplicated by dealerId, keeping the first copy: existing
                // [1,2] plus page [2,3] gives [1,2,3].
                val next = if (page == 1) {
                    dealers.items
                } else {
                    (it.dealers.items + dealers.items).distinctBy { dealer -> dealer.dealerId }
                }
                // A success builds a new FavoritesListState, marked loaded, with the requested
                // page number and the server's hasNext.
                it.copy(
                        followedIds = it.followedIds + next.map(FollowedDealer::dealerId),
                        dealers = FavoritesListState(
                                items = next,
                                page = page,
                                hasNext = dealers.pagination.hasNext,
                                loaded = true,
                        ),
                )
            }
            is ApiResult.Error -> it.copy(
                    dealers = it.dealers.copy(isLoading = false, error = result.error.getUserMessage()),
            )
            ApiResult.Loading -> it
        }
    }
}
