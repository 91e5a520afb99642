/*
 * Wraps the favorites endpoints of ApiService in suspend calls that return ApiResult. Reads of
 * favorite ids, dealer profiles and the first page of followed dealers or saved listings go
 * through cachedApiCall with a string key and a Gson type. Toggles, settings and later pages go
 * through safeApiCall instead. No method here needs another to have run first.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.DealerAlertsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DealerAlertsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteIds
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteSettings
import com.milarel.scrap_exchange_valuation_system.data.model.FollowDealerResponse
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealersPage
import com.milarel.scrap_exchange_valuation_system.data.model.SaveListingResponse
import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingsPage
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

class FavoritesRepository(private val api: ApiService) : BaseRepository() {

    /**
     * The anonymous TypeToken subclass keeps the generic type past erasure, so cachedApiCall
     * receives the full FavoriteIds type.
     */
    suspend fun ids(): ApiResult<FavoriteIds> =
        cachedApiCall(KEY_IDS, object : TypeToken<FavoriteIds>() {}.type) { api.getFavoriteIds() }

    // Only the first page is cached; later pages always go to the network.
    suspend fun followedDealers(page: Int = 1, limit: Int = PAGE_SIZE): ApiResult<FollowedDealersPage> =
        if (page == 1) cachedApiCall(KEY_DEALERS, object : TypeToken<FollowedDealersPage>() {}.type) { api.getFollowedDealers(1, limit) }
        else safeApiCall { api.getFollowedDealers(page, limit) }

    // Only the first page is cached; later pages always go to the network.
    suspend fun savedListings(page: Int = 1, limit: Int = PAGE_SIZE): ApiResult<SavedListingsPage> =
        if (page == 1) cachedApiCall(KEY_LISTINGS, object : TypeToken<SavedListingsPage>() {}.type) { api.getSavedListings(1, limit) }
        else safeApiCall { api.getSavedListings(page, limit) }

    /**
     * Each dealer gets its own key, so dealer 7 is stored under "favorites:dealer:7" and never
     * shares an entry with another id.
     */
    suspend fun dealer(dealerId: Int): ApiResult<DealerProfile> =
        cachedApiCall(dealerKey(dealerId), object : TypeToken<DealerProfile>() {}.type) { api.getDealerProfile(dealerId) }

    /**
     * One method covers both directions: saved=true calls saveListing and false calls
     * unsaveListing. It clears no cache key, so cached ids or listings are left as they were.
     */
    suspend fun setSaved(listingId: Int, saved: Boolean): ApiResult<SaveListingResponse> = safeApiCall {
        if (saved) api.saveListing(listingId) else api.unsaveListing(listingId)
    }

    suspend fun setFollowing(dealerId: Int, following: Boolean): ApiResult<FollowDealerResponse> = safeApiCall {
        if (following) api.followDealer(dealerId) else api.unfollowDealer(dealerId)
    }

    /**
     * The on flag travels in a DealerAlertsRequest body, not in the path.
     */
    suspend fun setAlerts(dealerId: Int, on: Boolean): ApiResult<DealerAlertsResponse> = safeApiCall {
        api.setDealerAlerts(dealerId, DealerAlertsRequest(on))
    }

    suspend fun settings(): ApiResult<FavoriteSettings> = safeApiCall { api.getFavoriteSettings() }

    /**
     * The request body is a FavoriteSettings built from the single flag alone.
     */
    suspend fun setSavedListingAlerts(on: Boolean): ApiResult<FavoriteSettings> = safeApiCall {
        api.setFavoriteSettings(FavoriteSettings(on))
    }

    companion object {
        /**
         * Default limit for both paged reads when the caller gives none.
         */
        const val PAGE_SIZE = 20
        const val KEY_IDS = "favorites:ids"
        const val KEY_LISTINGS = "favorites:listings"
        const val KEY_DEALERS = "favorites:dealers"
        fun dealerKey(id: Int) = "favorites:dealer:$id"
    }
}
