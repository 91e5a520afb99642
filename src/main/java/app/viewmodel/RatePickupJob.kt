/*
 * Sends one pickup rating through the owner's repository, then updates the owner's uiState: either
 * result clears isSubmitting, and success also calls onDone and then reloadPickup.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class RatePickupJob(
    private val owner: PickupViewModel,
    private val pickupId: Int,
    private val rating: Int,
    private val comment: String,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        when (val result = owner.pickupRepository.rate(pickupId, rating, comment)) {
            is ApiResult.Success -> {
                owner.uiState.update {
                    it.copy(isSubmitting = false, message = "Thanks for rating")
                }
                onDone()
                owner.reloadPickup()
            }

            is ApiResult.Error -> owner.uiState.update {
                it.copy(isSubmitting = false, message = result.error.userMessage)
            }

            // A Loading result changes nothing, so isSubmitting keeps whatever value it had
            // before.
            ApiResult.Loading -> Unit
        }
    }
}
