package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

    internal fun DraftsViewModel.publishDraft(listingId: Int) {
        viewModelScope.launch {
            viewState.update {
                // publishingId marks the draft being published. Error and message are cleared
                // first so an earlier outcome is not shown.
                it.copy(error = null, publishingId = listingId, successMessage = null)
            }
            when (val result = repository.publishDraft(listingId)) {
                is ApiResult.Success -> {
                    viewState.update {
                        // The published draft is removed from the local list instead of reloading
                        // it.
                        it.copy(
                            drafts = it.drafts.filter { d -> d.id != listingId },
                            publishingId = null,
                            publishedId = listingId,
                            successMessage = "Listing published successfully!",
                        )
                    }
                }
                is ApiResult.Error -> {
                    viewState.update {
                        it.copy(publishingId = null, error = result.error.userMessage)
                    }
                }
                is ApiResult.Loading -> {
                    // Every branch clears publishingId, including Loading, so the item does not stay
                    // busy.
                    viewState.update {
                        it.copy(publishingId = null)
                    }
                }
            }
        }
    }
