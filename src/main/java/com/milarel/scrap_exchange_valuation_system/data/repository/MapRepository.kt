/*
 * Exposes the map and dealer endpoints of ApiService as ApiResult values, each through
 * BaseRepository's safeApiCall with no caching. It covers the nearby-dealer search, dealer
 * profiles, the user's saved locations, favorites and reviews. Request bodies are built here from
 * plain arguments, so callers never construct them.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AddLocationRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AddReviewRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AddReviewResponse
import com.milarel.scrap_exchange_valuation_system.data.model.CommonResponse
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile
import com.milarel.scrap_exchange_valuation_system.data.model.FavoriteToggleResponse
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

class MapRepository(
    private val apiService: ApiService
) : BaseRepository() {

    /**
     * Material and badge default to null and are forwarded as they are; the radius is in
     * kilometres, as its name states.
     */
    suspend fun getNearbyDealers(
        lat: Double,
        lon: Double,
        radiusKm: Double,
        material: String? = null,
        badge: String? = null
    ): ApiResult<List<DealerMapProfile>> = safeApiCall {
        apiService.getNearbyDealers(lat, lon, radiusKm, material, badge)
    }

    suspend fun getDealerProfile(dealerId: Int): ApiResult<DealerProfile> = safeApiCall {
        apiService.getDealerProfile(dealerId)
    }

    suspend fun getSavedLocations(): ApiResult<List<SavedLocation>> = safeApiCall {
        apiService.getSavedLocations()
    }

    suspend fun addLocation(label: String, lat: Double, lon: Double): ApiResult<SavedLocation> = safeApiCall {
        // The request body is built positionally, so label, lat and lon must stay in the order of
        // AddLocationRequest's constructor parameters.
        apiService.addLocation(AddLocationRequest(label, lat, lon))
    }

    suspend fun removeLocation(locationId: Int): ApiResult<CommonResponse> = safeApiCall {
        apiService.removeLocation(locationId)
    }

    /**
     * No favorite state is kept here, so callers depend on the returned FavoriteToggleResponse.
     */
    suspend fun toggleFavorite(dealerId: Int): ApiResult<FavoriteToggleResponse> = safeApiCall {
        apiService.toggleFavorite(dealerId)
    }

    suspend fun addReview(dealerId: Int, rate: Int, comment: String): ApiResult<AddReviewResponse> = safeApiCall {
        // Rate and comment go into the request body positionally, while the dealer id is passed as
        // a separate argument.
        apiService.addReview(dealerId, AddReviewRequest(rate, comment))
    }
}
