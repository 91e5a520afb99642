/*
 * Refreshes the current user's listings on the view model. Cached listings are shown first if
 * nothing is displayed, then the server list replaces them and is cached, and the loading flag is
 * cleared whatever happens.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsData
import kotlin.coroutines.cancellation.CancellationException

class MyListingsLoader(private val viewModel: MarketViewModel) {

    private companion object Companion {
        private const val MY_LISTINGS_KEY = "listings:mine"
    }

    suspend operator fun invoke() {
        viewModel.isLoadingMine.value = true
        // The cache is read only when the list is empty, so it never replaces listings already
        // shown.
        if (viewModel.myListings.value.isEmpty()) {
            AppCache.peek<ListingsData>(key = MY_LISTINGS_KEY, type = ListingsDataType().type)?.let { viewModel.myListings.value = it.value.listings }
        }
        try {
            val response = viewModel.apiService.getMyListings()
            if (response.isSuccessful) {
                val data = response.body()?.data
                // A success with no data empties the list, but only non-null data is cached.
                viewModel.myListings.value = data?.listings ?: emptyList()
                if (data != null) AppCache.save(MY_LISTINGS_KEY, data)
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace() } finally { viewModel.isLoadingMine.value = false }
    }
}
