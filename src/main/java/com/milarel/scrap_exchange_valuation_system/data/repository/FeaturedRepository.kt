/*
 * Exposes featured-listing operations: the offer, a request, a cancellation and the caller's own
 * requests. Each call is forwarded through safeApiCall to ApiService with no cache, so every call
 * hits the network. Failures come back as ApiResult.Error rather than thrown exceptions.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureCancelResponse
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureListingRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureOffer
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequestsPage
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/**
 * Holds no state besides api, so one instance can serve concurrent callers.
 */
class FeaturedRepository(private val api: ApiService) : BaseRepository() {

    /**
     * The offer is fetched fresh on every call; no cached copy is served offline.
     */
    suspend fun offer(): ApiResult<FeatureOffer> = safeApiCall {
        api.getFeatureOffer()
    }

    /** Requests featuring a listing with the given payment method and (trimmed) reference. */
    suspend fun request(listingId: Int, method: String, reference: String): ApiResult<FeatureRequest> =
        safeApiCall { api.requestFeature(listingId, FeatureListingRequest(method, reference.trim())) }

    /** Cancels the caller's feature request for a listing. */
    suspend fun cancel(listingId: Int): ApiResult<FeatureCancelResponse> =
        safeApiCall { api.cancelFeatureRequest(listingId) }

    /** Caller's Featured requests, optionally for one listing. */
    suspend fun myRequests(listingId: Int? = null): ApiResult<FeatureRequestsPage> = safeApiCall {
        // A null listingId is passed on unchanged to getMyFeatureRequests.
        api.getMyFeatureRequests(listingId)
    }
}
