/*
 * Adds a review via the view model's repository and reports the outcome to onResult; on success it
 * reselects the site and refreshes the search area.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.ui.map.MapValueRouter

suspend fun AddReviewCoroutine(
    viewModel: MapViewModel,
    siteId: Int,
    rating: Int,
    comment: String,
    onResult: MapValueRouter
) {
    val res = viewModel.repository.addReview(siteId, rating, comment)
    if (res is ApiResult.Success) {
        onResult(true)
        viewModel.selectItem(siteId)
        viewModel.updateSearchArea()
    } else if (res is ApiResult.Error) {
        // Any result other than Success or Error leaves onResult uncalled.
        onResult(false)
    }
}
