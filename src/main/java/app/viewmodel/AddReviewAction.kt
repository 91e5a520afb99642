/*
 * Posts a listing review, packing rating, optional comment and optional exchange id into one
 * request.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.AddReviewRequest

    internal suspend fun ApiRepository.addReview(listingId: Int, rating: Int, comment: String?, listingExchangeId: Int?) =
        api.addReview(listingId, AddReviewRequest(rating, comment, listingExchangeId))
