/*
 * Loads one listing for the market view model, trying the network first and falling back to the
 * cache, and reports the outcome only through the two callbacks. It also passes a pickup
 * cancellation straight through to the pickup repository.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation

/**
 * Fetches a listing and caches it. A 404 reports `true` to [onError]; any other
 * failure falls back to the cached copy, or reports `false` when none exists.
 */
class ListingLoader(
    private val listingId: Int,
    private val onSuccess: (ApiListing) -> Unit,
    private val onError: (Boolean) -> Unit,
    private val viewModel: MarketViewModel,
) {
    suspend fun load() {
        // A thrown exception becomes a null response, which skips the 404 check below and goes
        // straight to the cache.
        val response = runCatching {
            viewModel.apiService.getListing(listingId)
        }.getOrNull()
        val listing = response
            ?.takeIf { it.isSuccessful }
            ?.body()
            ?.data
        if (listing != null) {
            onSuccess(
                listing.also {
                    // Each successful fetch overwrites the cached copy under this listing's key,
                    // which the fallback below reads.
                    AppCache.save(CacheKeys.listing(listingId), it)
                },
            )
            return
        }
        if (response?.code() == 404) {
            onError(true)
            return
        }
        val cached = AppCache.peek<ApiListing>(
            CacheKeys.listing(listingId),
            ApiListingType().type,
        )
        if (cached != null) onSuccess(cached.value) else onError(false)
    }

    suspend fun cancelPickup(
        pickupViewModel: PickupViewModel,
        pickupId: Int,
        note: String,
        reason: CancelReason,
        location: StepLocation,
    ) = pickupViewModel.pickupRepository.cancel(pickupId, note, reason, location)
}
