package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityInterceptor
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import kotlinx.coroutines.CancellationException

// Loads market listings. The cached copy of the last successful result is shown
// first, then refreshed from the network. When offline or the backend is unreachable,
// a cached copy stays on screen and no error is surfaced.
private suspend fun MarketDataViewModel.loadListings() {
    // isLoading is set before the cache peek, so the spinner shows while the refresh runs even
    // when cached listings are already displayed.
    isLoading.value = true
    val query = filters.value.toQuery()
    val key = CacheKeys.marketSearch(query)
    val cached = AppCache.peek(key, apiListingListType().type)
    if (cached != null) {
        listings.value = cached.value
        error.value = null
    }
    try {
        val response = marketplaceApi.searchListings(query)
        if (!response.raw().isSuccessful) {
            // With a cached copy shown, an unreachable status code stays silent; any other failure
            // status, or a missing cache, shows the error.
            if (cached == null || response.raw().code !in ConnectivityInterceptor.UNREACHABLE_CODES) {
                error.value = "Couldn't load listings (${response.raw().code}). Pull down or tap Retry."
            }
            // The finally block still clears isLoading on this early return.
            return
        }
        // A missing body is treated as an empty list, which is then shown and cached.
        val items = response.body()?.data?.listings.orEmpty()
        listings.value = items
        error.value = null
        AppCache.save(key, items)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (cached == null)
            error.value = "Couldn't load listings. Check your connection and try again."
    } finally {
        isLoading.value = false
    }
}
