package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityInterceptor
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import java.util.concurrent.CancellationException

suspend fun loadListingsAction(viewModel: MarketViewModel) {
        viewModel.isRefreshing.value = true
        val query = viewModel.filters.value.toQuery()
        val cacheKey = CacheKeys.marketSearch(query)

        // Optimistic: the cached feed shows while we're still talking to the network.
        val cached = AppCache.peek<List<com.milarel.scrap_exchange_valuation_system.data.model.ApiListing>>(cacheKey, ListingListTypeToken().type)
        // The cached feed is shown at once and selected is reset. The network result below
        // replaces both.
        if (cached != null) {
            viewModel.featured.value = cached.value
            viewModel.selected.value = null
        }

        try {
            try {
                val response = viewModel.apiService.searchListings(query)
                val raw = response.raw()
                // On a failure code, the cached feed is kept only when a cache exists and the code
                // is in UNREACHABLE_CODES. Every other failure sets the error text.
                if (raw.isSuccessful) {
                    val listings = response.body()?.data?.listings ?: emptyList()
                    viewModel.featured.value = listings
                    viewModel.selected.value = null
                    // Cached even when the list is empty.
                    AppCache.save(cacheKey, listings)
                } else if (cached == null || raw.code !in ConnectivityInterceptor.UNREACHABLE_CODES) {
                    // Server error. If we're already showing cached data
                    // for a network failure leave it, otherwise surface the error.
                    viewModel.selected.value =
                        "Couldn't load listings (${raw.code}). Pull down or tap Retry."
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops the coroutine instead of showing a connection
                // error.
                throw e
            } catch (e: Exception) {
                // Network failure: keep cached data if we have it, show an error if not.
                if (cached == null) {
                    viewModel.selected.value =
                        "Couldn't load listings. Check your connection and try again."
                }
            }
        } finally {
            // Runs even on cancellation, so the refresh indicator is always turned off.
            viewModel.isRefreshing.value = false
        }
    }
