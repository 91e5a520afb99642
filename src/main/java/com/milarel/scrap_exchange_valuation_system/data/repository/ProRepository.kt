/*
 * Exposes Pro-tier endpoints of ApiService as suspend functions: the dealer network, analytics,
 * bulk listing edits, watchlist, pickup agenda and hub. Each function wraps exactly one ApiService
 * call in the inherited safeApiCall or downloadFile helper and returns that helper's result. The
 * repository adds no state of its own beyond the injected api, so calls need no particular order.
 * Only myListings reshapes a response before returning it.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkAddRequest
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.WatchRequest
import com.milarel.scrap_exchange_valuation_system.data.model.WatchUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/**
 * Pro-tier operations backed by [ApiService].
 */
class ProRepository(private val api: ApiService) : BaseRepository() {

    // --- dealer network CRM ---
    suspend fun network(q: String? = null, label: String? = null, sort: String = "deals") =
        safeApiCall { api.getNetwork(q, label, sort) }
    /**
     * Without an explicit request, a default-constructed NetworkAddRequest is sent, so the contact
     * gets that type's default field values.
     */
    suspend fun addContact(dealerId: Int, request: NetworkAddRequest = NetworkAddRequest()) =
        safeApiCall { api.addToNetwork(dealerId, request) }
    suspend fun updateContact(dealerId: Int, request: NetworkUpdateRequest) =
        safeApiCall { api.updateNetworkContact(dealerId, request) }
    /**
     * Contacts are addressed by dealer id, the same key used when adding and updating them.
     */
    suspend fun removeContact(dealerId: Int) = safeApiCall { api.removeFromNetwork(dealerId) }
    suspend fun suggestions() = safeApiCall { api.getNetworkSuggestions() }
    suspend fun shareListing(id: Int) = safeApiCall { api.shareListingWithNetwork(id) }

    // --- analytics (+ CSV export) ---
    suspend fun analytics(days: Int, side: String? = null) =
        safeApiCall { api.getBusinessAnalytics(days, side) }
    /**
     * With days = 30 the download is named scrapex-analytics-30d.csv with MIME type text/csv, and
     * side is forwarded unchanged, null when omitted.
     */
    suspend fun exportAnalytics(days: Int, side: String? = null) =
        downloadFile("scrapex-analytics-${days}d.csv", "text/csv") { api.exportBusinessAnalytics(days, side) }

    // --- bulk ops, watchlist, pickup agenda ---
    suspend fun createInBulk(request: BulkCreateRequest) = safeApiCall { api.createListingsInBulk(request) }
    suspend fun updateInBulk(request: BulkUpdateRequest) = safeApiCall { api.updateListingsInBulk(request) }

    // Active listings followed by the closed ones whose outcome is still "CLOSED".
    suspend fun myListings(): ApiResult<List<ApiListing>> = when (val r = safeApiCall { api.getMyListingsOverview() }) {
        is ApiResult.Success -> ApiResult.Success(r.data.active + r.data.closed.filter { it.outcome == "CLOSED" })
        is ApiResult.Error -> r
        // For example, 2 active listings plus closed ones with outcomes CLOSED, SOLD and CLOSED
        // give 4 listings, active first; Loading carries no data, so it passes through as is.
        ApiResult.Loading -> ApiResult.Loading
    }

    suspend fun watchlist() = safeApiCall { api.getWatchlist() }
    suspend fun addWatch(request: WatchRequest) = safeApiCall { api.addWatch(request) }
    suspend fun updateWatch(id: Int, request: WatchUpdateRequest) =
        safeApiCall { api.updateWatch(id, request) }
    suspend fun removeWatch(id: Int) = safeApiCall { api.removeWatch(id) }
    /**
     * The days window is forwarded as given, with no range check here.
     */
    suspend fun agenda(days: Int) = safeApiCall { api.getPickupAgenda(days) }

    // --- Pro hub ---
    suspend fun hub() = safeApiCall { api.getProHub() }
}
