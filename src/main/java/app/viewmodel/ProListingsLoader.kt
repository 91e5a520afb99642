package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

/**
 * Unifies the three Pro-listing load variants — hub, my-listings, watchlist.
 *
 * [variant]: 0 = hub, 1 = myListings, 2 = watchlist
 */
internal class ProListingsLoader(
    private val variant: Int,
    private val owner: DealViewModel
) {
    /**
     * Any variant other than 0 or 1, including negatives, falls through to watchlist.
     */
    suspend fun run(): ApiResult<*> = when (variant) {
        0 -> owner.proRepository.hub()
        1 -> owner.proRepository.myListings()
        else -> owner.proRepository.watchlist()
    }
}
