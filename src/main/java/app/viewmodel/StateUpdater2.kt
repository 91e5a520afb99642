/*
 * Writes ProViewModel call results into its state: a removal reloads the watchlist, a bulk update
 * merges into loaded bulk-edit listings, and any other kind treats the result as one price watch
 * to swap into the watchlist.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.RemovedResult
import com.milarel.scrap_exchange_valuation_system.data.model.Watchlist
import kotlinx.coroutines.flow.update

/** Result callbacks of [ProViewModel]; [kind] selects which result this instance handles. */
class StateUpdater2(
    private val viewModel: ProViewModel,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                result as RemovedResult
                // A removal is not applied locally; the whole watchlist is fetched again.
                viewModel.loadWatchlist()
            }
            1 -> {
                val bulkResult = result as BulkUpdateResult
                viewModel._state.update { s ->
                    val updatedById = bulkResult.updated.associateBy { it.id }
                    // Only loaded listings are patched: with updated ids {2}, listing 2 takes the
                    // new price and active flag while listing 1 stays as it is.
                    val listings = (s.bulkEdit.listings as? LoadState.Success<List<ApiListing>>)?.data?.map { listing ->
                        updatedById[listing.id]?.let { listing.copy(price = it.price, isActive = it.isActive) }
                            ?: listing
                    }
                    // If the listings are still loading or failed, that state is kept unchanged.
                    val newListings = if (listings != null) LoadState.Success(listings) else s.bulkEdit.listings
                    val skippedIds = bulkResult.skipped.map { it.id }.toSet()
                    // The skipped ids replace the previous set rather than adding to it, and the
                    // whole bulk result is stored in the state.
                    s.copy(bulkEdit = BulkEditState(newListings, skippedIds, bulkResult))
                }
            }
            else -> {
                val updated = result as PriceWatch
                viewModel._state.update { s ->
                    val watchlist = (s.watchlist as? LoadState.Success<Watchlist>)?.data
                    // Without a loaded watchlist the updated watch is dropped.
                    if (watchlist == null) {
                        s
                    } else {
                        // Keep the locally loaded price series of the replaced watch.
                        val items = watchlist.items.map {
                            if (it.id == updated.id) updated.copy(series = it.series) else it
                        }
                        s.copy(watchlist = LoadState.Success(watchlist.copy(items = items)))
                    }
                }
            }
        }
    }
}
