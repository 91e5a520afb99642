/*
 * Sends one edit of a listing's review through the repository's api, wrapping the rating and
 * optional comment in a request.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.EditReviewRequest

class EditReviewTask(private val owner: ApiRepository, private val listingId: Int, private val reviewId: Int, private val rating: Int, private val comment: String?) {

    suspend operator fun invoke() = owner.api.editReview(id = listingId, reviewId = reviewId, request = EditReviewRequest(rating = rating, comment = comment))
}
