package com.milarel.scrap_exchange_valuation_system.data.repository

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchResults
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/**
 * list always uses the one fixed key, while results and listing build their keys from the id, so
 * each id gets its own cache entry.
 */
class SavedSearchRepository(private val api: ApiService) : BaseRepository() {

    /** Cached under the "saved-searches" key. */
    suspend fun list() = cachedApiCall(
        key = "saved-searches",
        type = object : TypeToken<List<SavedSearch>>() {}.type
    ) { api.getSavedSearches() }

    /**
     * Writes are not cached and touch no cache key in this class.
     */
    suspend fun create(request: SavedSearchRequest) =
        safeApiCall { api.createSavedSearch(request) }

    suspend fun delete(id: Int) = safeApiCall { api.deleteSavedSearch(id) }

    /**
     * Only active is named here, so every other field of the request keeps its constructor
     * default.
     */
    suspend fun setActive(id: Int, active: Boolean) =
        safeApiCall { api.updateSavedSearch(id, SavedSearchRequest(active = active)) }

    /** The listings this saved search matches, cached per saved search. */
    suspend fun results(id: Int) = cachedApiCall(
        key = CacheKeys.savedSearchResults(id),
        type = object : TypeToken<SavedSearchResults>() {}.type,
    ) { api.getSavedSearchResults(id) }

    /**
     * The full listing a match came from, by the id a match result carries.
     * Cached per listing.
     */
    suspend fun listing(id: Int) = cachedApiCall(
        key = CacheKeys.listing(id),
        type = object : TypeToken<ApiListing>() {}.type,
    ) { api.getListing(id) }
}
