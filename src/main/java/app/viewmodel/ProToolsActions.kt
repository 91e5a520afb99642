/*
 * Adds the pro screens' loads and writes to ValuationViewModel. Each load hands loadSection a
 * repository call, a reader for the current section, a condition and a writer that puts the new
 * section back into the state. Each write hands runAction the call, a success message built from
 * its result, and a follow-up such as reloading a list or patching the loaded data. Bulk rows are
 * analysed under a debouncer permit and patched by key through updateBulkItem, while the manage
 * section keeps the listings, the selection and the last bulk result in the same _state.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.WatchRequest
import com.milarel.scrap_exchange_valuation_system.data.model.WatchUpdateRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withPermit
import app.viewmodel.ContentState.Loaded

// The pro screens' actions on ValuationViewModel (written from the screens that call them), in the
// shape of its own members: loads go through loadSection, writes through runAction.

/** "1 draft saved", "3 listings published" or "3 listings published · 2 contacts told". */
internal fun publishedMessage(count: Int, drafts: Boolean, shared: Int): String =
    if (drafts) "$count draft${if (count == 1) "" else "s"} saved"
    else "$count listing${if (count == 1) "" else "s"} published" +
        if (shared > 0) " · $shared contact${if (shared == 1) "" else "s"} told" else ""

/**
 * The { true } lambda fills loadSection's third argument, and every load in this file passes the
 * same one.
 */
fun ValuationViewModel.loadHub() = loadSection(
    { proRepository.hub() }, { it.hub }, { true }, { state, section -> state.copy(hub = section) }
)

/**
 * This is the section that updateItem patches in place and that the add and remove writes reload.
 */
fun ValuationViewModel.loadWatchlist() = loadSection(
    { proRepository.watchlist() }, { it.watchlist }, { true }, { state, section -> state.copy(watchlist = section) }
)

/** Reloads the network with the sort and label already chosen. */
fun ValuationViewModel.loadNetwork() = setNetworkFilter()

/**
 * The listings sit inside manage, so the writer copies manage and leaves its selection and
 * lastResult untouched.
 */
fun ValuationViewModel.loadMyListings() = loadSection(
    { proRepository.myListings() },
    { it.manage.listings },
    { true },
    { state, section -> state.copy(manage = state.manage.copy(listings = section)) }
)

/** Adds a price alert for [material]; [onDone] runs once it is saved, then the list reloads. */
fun ValuationViewModel.setPriceForAll(material: String, price: Double?, direction: String, onDone: () -> Unit) =
    runAction(
        { proRepository.addWatch(WatchRequest(material, price, direction)) },
        { "${it.label.ifBlank { material }} added to your watchlist" },
        { onDone(); loadWatchlist() }
    )

/** Sets or clears (null [target]) the alert price of [watch]; the saved watch keeps its price series. */
fun ValuationViewModel.updateItem(watch: PriceWatch, target: Double?, direction: String) =
    runAction(
        { proRepository.updateWatch(watch.id, WatchUpdateRequest(target, direction, clearTarget = target == null)) },
        { if (target == null) "Alert cleared" else "Alert saved" },
        { updated ->
            _state.update { s ->
                val watchlist = (s.watchlist as? LoadedState)?.data ?: return@update s
                // Only the updated watch is swapped in, and it keeps the series already on screen
                // in place of the one in the server's answer; a watchlist that isn't loaded leaves
                // the state unchanged.
                val items = watchlist.items.map { if (it.id == updated.id) updated.copy(series = it.series) else it }
                // Re-wrapped as ContentState.Loaded, which is still a LoadedState, so the next
                // patch reads it the same way.
                s.copy(watchlist = Loaded(watchlist.copy(items = items)))
            }
        }
    )

/**
 * After removal the whole watchlist reloads instead of the item being filtered out locally.
 */
fun ValuationViewModel.removeItem(id: Int) =
    runAction({ proRepository.removeWatch(id) }, { "Removed from your watchlist" }, { loadWatchlist() })

/**
 * The follow-up comes from DealerNetworkUpdater, built with this view model and the dealer id.
 */
fun ValuationViewModel.updateContact(dealerId: Int, label: String?, notify: Boolean, note: String?) =
    runAction(
        { proRepository.updateContact(dealerId, NetworkUpdateRequest(label, note, notify)) },
        { "Contact saved" },
        DealerNetworkUpdater.onContactUpdated(this, dealerId)
    )

fun ValuationViewModel.removeDealer(dealerId: Int) =
    runAction(
        { proRepository.removeContact(dealerId) },
        { "Removed from your network" },
        DealerNetworkUpdater.onContactRemoved(this, dealerId)
    )

/** Tells the seller's network about one live listing. */
fun ValuationViewModel.shareWithNetwork(listingId: Int) =
    runAction(
        { proRepository.shareListing(listingId) },
        { if (it.told == 0) "Nobody in your network to tell yet" else "Sent to ${it.told} contact${if (it.told == 1) "" else "s"}" },
        { }
    )

/** Downloads the analytics of the chosen window as CSV; the screen shares [ProUiState.pendingExport]. */
fun ValuationViewModel.exportAnalytics() {
    // A second request while an export runs is ignored here.
    if (_state.value.isExporting) return
    _state.update { it.copy(isExporting = true) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        // The window is read from the state when the coroutine runs, not when the export was asked
        // for.
        when (val result = proRepository.exportAnalytics(_state.value.analyticsDays)) {
            is ApiResult.Success -> _state.update { it.copy(isExporting = false, pendingExport = result.data) }
            is ApiResult.Error -> _state.update { it.copy(isExporting = false, message = result.error.getUserMessage()) }
            // Loading only clears the flag, leaving no pending export and no message.
            ApiResult.Loading -> _state.update { it.copy(isExporting = false) }
        }
    }
}

/** Analyses the photo of one bulk row and fills the row from the result; [ValuationViewModel.debouncer] lets two run at a time. */
suspend fun ValuationViewModel.analyzeBulkRow(row: BulkRow) {
    // The permit is held across both the photo read and the analysis request, so the permit count
    // limits how many rows do this at once.
    debouncer.withPermit {
        // userSession is called with the row's photo URI and yields the photo bytes, or null.
        val bytes = userSession(row.photoUri)
        // An unreadable photo marks the row without sending a request.
        if (bytes == null) {
            updateBulkItem(row.key) { it.copy(status = RowStatus.FAILED, error = "Couldn't read this photo for analysis.") }
            return
        }
        // The single photo is sent as a one-element list.
        when (val result = analysisRepository.analyzeImages(listOf(bytes))) {
            is ApiResult.Success -> updateBulkItem(row.key) {
                val a = result.data
                // The material is lowercased, then mapped through CATEGORY_ALIASES when it has an
                // entry; for example, Copper becomes copper, then its alias if one is listed, else
                // copper itself.
                val material = a.primaryMaterial?.lowercase()?.let { m -> ValuationViewModel.CATEGORY_ALIASES[m] ?: m }
                // Fields the seller already typed are kept: title, weight and price are filled
                // only while blank, a price of zero or less is never filled, and 1234.6 becomes
                // 1235 through Math.round.
                it.copy(
                    status = RowStatus.READY,
                    imageUrl = a.imageUrls?.firstOrNull(),
                    title = it.title.ifBlank { material?.replaceFirstChar(Char::uppercase).orEmpty() },
                    material = material,
                    weight = it.weight.ifBlank { a.quantity?.let { q -> q.toString() }.orEmpty() },
                    price = it.price.ifBlank { a.estimatedPrice.takeIf { p -> p > 0.0 }?.let { p -> Math.round(p).toString() }.orEmpty() },
                    confidence = a.confidence,
                    error = null,
                )
            }
            is ApiResult.Error -> updateBulkItem(row.key) { it.copy(status = RowStatus.FAILED, error = result.error.getUserMessage()) }
            // Loading leaves the row as it was.
            ApiResult.Loading -> Unit
        }
    }
}

/**
 * An unknown key does nothing.
 */
fun ValuationViewModel.retryBulkRow(key: Long) {
    val row = _state.value.bulk.rows.firstOrNull { it.key == key } ?: return
    // The row is marked as analysing and its error cleared before the launch, so the screen shows
    // progress at once.
    updateBulkItem(key) { it.copy(status = RowStatus.ANALYZING, error = null) }
    // The row as read before the status change is analysed, and its results are written back by
    // key.
    viewModelScope.launch(CrashReporter.coroutineHandler) { analyzeBulkRow(row) }
}

/**
 * Drops every row with this key.
 */
fun ValuationViewModel.removeBulkRow(key: Long) =
    _state.update { it.copy(bulk = it.bulk.copy(rows = it.bulk.rows.filterNot { row -> row.key == key })) }

fun ValuationViewModel.setBulkRowCondition(key: Long, condition: String) =
    updateBulkItem(key) { it.copy(condition = condition) }

/**
 * Overwrites the condition of every row, including any set one by one.
 */
fun ValuationViewModel.setBulkConditionForAll(condition: String) =
    _state.update { it.copy(bulk = it.bulk.copy(rows = it.bulk.rows.map { row -> row.copy(condition = condition) })) }

fun ValuationViewModel.setBulkAsDrafts(asDrafts: Boolean) =
    _state.update { it.copy(bulk = it.bulk.copy(asDrafts = asDrafts)) }

fun ValuationViewModel.toggleListingSelection(id: Int) = _state.update { current ->
    val selected = current.manage.selectedIds
    // Toggles membership: a selected id is removed, and any other id is added.
    current.copy(manage = current.manage.copy(selectedIds = if (id in selected) selected - id else selected + id))
}

fun ValuationViewModel.clearListingSelection() =
    _state.update { it.copy(manage = it.manage.copy(selectedIds = emptySet())) }

/** Pauses or resumes one listing through the bulk update. */
fun ValuationViewModel.setListingActive(listing: ApiListing, active: Boolean) =
    runAction(
        { proRepository.updateInBulk(BulkUpdateRequest(listOf(listing.id), if (active) "resume" else "pause")) },
        { if (active) "Listing is live again" else "Listing paused" },
        { applyBulkUpdate(it) }
    )

/** Writes the new prices and live flags of a bulk update into the loaded listings. */
fun ValuationViewModel.applyBulkUpdate(result: BulkUpdateResult) = _state.update { s ->
    val updatedById = result.updated.associateBy { it.id }
    // Each loaded listing with an entry in the result takes its price and isActive from it, and
    // listings not in the result stay as they were.
    val listings = (s.manage.listings as? LoadedState)?.data?.map { listing ->
        updatedById[listing.id]?.let { listing.copy(price = it.price, isActive = it.isActive) } ?: listing
    }
    // When the listings aren't loaded the section is kept as it is, while lastResult is stored
    // either way.
    s.copy(manage = s.manage.copy(listings = if (listings != null) Loaded(listings) else s.manage.listings, lastResult = result))
}
