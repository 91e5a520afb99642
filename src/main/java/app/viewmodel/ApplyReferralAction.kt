/*
 * Submits a referral code and folds the repository's answer into the referral view model state,
 * reloading referral data only after a successful apply.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

private class ApplyReferralAction(private val owner: ReferralViewModel, private val referralCode: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The code is trimmed before it is sent. A Loading result leaves the state unchanged,
        // including isSubmitting.
        when (val result = owner.repository.apply(referralCode.trim())) {
            is ApiResult.Success -> {
                owner.state.update {
                    it.copy(isSubmitting = false, message = "Thanks! ${result.data.invitedBy} invited you.")
                }
                owner.loadReferralData()
            }
            is ApiResult.Error -> owner.state.update { it.copy(isSubmitting = false, error = result.error.userMessage) }
            is ApiResult.Loading -> Unit
        }
    }
}
