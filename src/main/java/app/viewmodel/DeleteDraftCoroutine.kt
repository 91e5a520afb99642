/*
 * Deletes one draft listing and keeps the listing state in step: deletingId marks the draft being
 * deleted and is reset to null on every outcome, success, error or any other result.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun deleteDraftCoroutine(
    viewModel: ListingViewModel,
    listingId: Int,
) {
    // deletingId is set before the repository call, so the state shows which draft is in progress
    // while it runs.
    viewModel.mutableState.update { it.copy(error = null, deletingId = listingId) }
    when (val result = viewModel.repository.deleteDraft(listingId)) {
        is ApiResult.Success -> viewModel.mutableState.update {
            // Success removes every draft with that id from the local list instead of reloading
            // the drafts.
            it.copy(
                drafts = it.drafts.filterNot { draft -> draft.id == listingId },
                deletingId = null,
                successMessage = "Draft deleted.",
            )
        }
        is ApiResult.Error -> viewModel.mutableState.update {
            it.copy(
                error = result.error.getUserMessage(),
                deletingId = null,
            )
        }
        else -> viewModel.mutableState.update { it.copy(deletingId = null) }
    }
}
