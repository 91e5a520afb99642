/*
 * Publishes a draft listing through the ListingViewModel's repository and reflects progress in its
 * state. isPublishing holds the id being published, so the UI can tell which draft is busy, and
 * every outcome sets it back to null.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class PublishListingJob(
  private val viewModel: ListingViewModel,
  private val listingId: Int,
) {
  suspend fun run() {
    viewModel.mutableState.update { it.copy(isPublishing = listingId, error = null, successMessage = null) }
    val result = viewModel.repository.publishDraft(listingId)
    when (result) {
      is ApiResult.Success ->
        viewModel.mutableState.update {
          // The published draft is removed from the local list by id, and publishedId records it.
          it.copy(
            isPublishing = null,
            drafts = it.drafts.filterNot { draft -> draft.id == listingId },
            successMessage = "Listing published successfully!",
            publishedId = listingId,
          )
        }
      is ApiResult.Error ->
        viewModel.mutableState.update {
          it.copy(isPublishing = null, error = result.error.userMessage)
        }
      else -> viewModel.mutableState.update { it.copy(isPublishing = null) }
    }
  }
}
