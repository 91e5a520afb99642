/*
 * Sends one bulk-create request for the given listings and turns the outcome into DealViewModel UI
 * state. On success, submit() replaces the bulk form state with the server result, shows a count
 * message and then calls resetState on the owner. On error, it only clears the publishing flag and
 * shows the error text.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateRequest
import kotlinx.coroutines.flow.update

/**
 * Submits the listings in one bulk-create request, as drafts or published, then reports the outcome.
 */
private class BulkCreateSubmitter(
    private val owner: DealViewModel,
    private val listings: java.util.ArrayList<Any>,
    private val asDraft: Boolean,
    private val form: BulkState,
) {
    suspend fun submit() {
        // The flag is read once, so the same value goes into the request and into the fresh
        // BulkState kept after success.
        val shareWithNetwork = form.shareWithNetwork
        // Drafts are never shared: the network flag is sent as true only when the form asks for it
        // and asDraft is false.
        val result = owner.proRepository.createInBulk(
            BulkCreateRequest(
                listings,
                drafts = asDraft,
                shareWithNetwork = shareWithNetwork && !asDraft,
            ),
        )
        when (result) {
            is ApiResult.Success -> {
                val created = result.data
                // The count comes from the listings the server reports as created, not from the
                // input list.
                val count = created.created.size
                // For example, 1 draft gives "1 draft saved", and 3 published with 2 shared gives
                // "3 listings published · 2 contacts told".
                val message =
                    if (asDraft) "$count draft${if (count == 1) "" else "s"} saved"
                    else buildString {
                        append("$count listing${if (count == 1) "" else "s"} published")
                        // The shared suffix appears only for published listings with at least one
                        // contact told.
                        if (created.shared > 0) append(" · ${created.shared} contact${if (created.shared == 1) "" else "s"} told")
                    }
                // The whole bulk state is replaced, keeping only the share flag and the server
                // result.
                owner._uiState.update {
                    it.copy(
                        bulk = BulkState(shareWithNetwork = shareWithNetwork, result = created),
                        message = message,
                    )
                }
                owner.resetState()
            }
            is ApiResult.Error -> {
                // Other bulk fields are left untouched; only isPublishing is turned off.
                owner._uiState.update {
                    it.copy(
                        bulk = it.bulk.copy(isPublishing = false),
                        message = result.error.getUserMessage(),
                    )
                }
            }
            is ApiResult.Loading -> Unit
        }
    }
}
