/*
 * Thin suspend layer over ApiService for listing, fetching, starting, bidding on and cancelling
 * auctions; it keeps no state, and each method makes one service call.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.data.model.BidRequest
import com.milarel.scrap_exchange_valuation_system.data.model.StartAuctionRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/**
 * Auction endpoints wrapped in [safeApiCall], so callers get a typed
 * ApiResult instead of handling exceptions themselves.
 */
class AuctionRepository(private val api: ApiService) : BaseRepository() {

    /**
     * live and mine differ only in the endpoint: getAuctions versus getMyAuctions.
     */
    suspend fun live(): ApiResult<List<Auction>> = safeApiCall { api.getAuctions() }
    suspend fun mine(): ApiResult<List<Auction>> = safeApiCall { api.getMyAuctions() }

    suspend fun get(id: Int): ApiResult<Auction> =
        safeApiCall { api.getAuction(id) }

    suspend fun start(request: StartAuctionRequest): ApiResult<Auction> =
        safeApiCall { api.startAuction(request) }

    /**
     * The price per kg is wrapped into a BidRequest and is not checked here, so zero or negative
     * values reach the service unchanged.
     */
    suspend fun bid(id: Int, pricePerKg: Double): ApiResult<Auction> =
        safeApiCall { api.placeBid(id, BidRequest(pricePerKg)) }

    /**
     * The result carries the Auction that cancelAuction returns.
     */
    suspend fun cancel(id: Int): ApiResult<Auction> =
        safeApiCall { api.cancelAuction(id) }
}
