/*
 * Turns finished operations on listings into ListingsViewModel state changes, and each handler is
 * called like a function with its result. Removal reloads everything through refresh, while bulk
 * and watch updates patch the already loaded data inside state.update, so nothing is fetched
 * again.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.RemovedResult
import kotlinx.coroutines.flow.update

/** Reloads the listings after an item was removed. */
internal class RemoveFromService(private val viewModel: ListingsViewModel) : (RemovedResult) -> Unit {
    override fun invoke(result: RemovedResult) {
        viewModel.refresh()
    }
}

/** Applies the updated prices and active flags to the loaded listings and records the skipped ids. */
internal class ApplyBulkUpdate(private val viewModel: ListingsViewModel) : (BulkUpdateResult) -> Unit {
    override fun invoke(r: BulkUpdateResult) {
        // update may run this lambda more than once when the state changes concurrently, so it
        // only computes a new copy and has no side effects.
        viewModel.state.update { s ->
            val updatedById = r.updated.associateBy { it.id }
            // Non-loaded listings give null here, so the list is kept, but skippedIds and
            // bulkResult are still recorded. Only price and isActive change, for example a listing
            // matched by id 7 takes that entry's price, and listings without a match stay as they
            // are.
            val patched = (s.myListings.listings as? LoadedState)?.data?.map { listing ->
                updatedById[listing.id]?.let { listing.copy(price = it.price, isActive = it.isActive) } ?: listing
            }
            s.copy(
                myListings = s.myListings.copy(
                    listings = if (patched != null) LoadedState(patched) else s.myListings.listings,
                    skippedIds = r.skipped.map { it.id }.toSet(),
                    bulkResult = r,
                ),
            )
        }
    }
}

/** Replaces the matching watch in the loaded watchlist, keeping its existing series. */
internal class ApplyWatchUpdate(private val viewModel: ListingsViewModel) : (PriceWatch) -> Unit {
    override fun invoke(updated: PriceWatch) {
        viewModel.state.update { s ->
            val watchlist = (s.watchlist as? LoadedState)?.data
            if (watchlist != null) {
                // Only an existing item with the same id is replaced, and an unknown id adds
                // nothing.
                val items = watchlist.items.map { if (it.id == updated.id) updated.copy(series = it.series) else it }
                s.copy(watchlist = LoadedState(watchlist.copy(items = items)))
            } else {
                // Returns the same state when no watchlist is loaded, so the update is dropped.
                s
            }
        }
    }
}
