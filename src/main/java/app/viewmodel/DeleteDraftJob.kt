/*
 * Deletes one draft through the repository and mirrors the outcome into the drafts state: success
 * removes it from the list with a message, and an error stores a user-facing message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun ListingViewModel.deleteDraftJob(listingId: Int) {
    // Every branch below resets deletingDraftId to null, so this mark lasts only while the call
    // runs.
    _draftsState.update { it.copy(error = null, deletingDraftId = listingId) }
    when (val result = repository.deleteDraft(listingId)) {
        is ApiResult.Success -> {
            _draftsState.update {
                it.copy(
                    items = it.items.filterNot { draft -> draft.id == listingId },
                    deletingDraftId = null,
                    message = "Draft deleted."
                )
            }
        }
        is ApiResult.Error -> _draftsState.update {
            it.copy(error = result.error.getUserMessage(), deletingDraftId = null)
        }
        else -> _draftsState.update { it.copy(deletingDraftId = null) }
    }
}
