/*
 * Groups the referral summary content with apply progress, apply error and message.
 */
package app.viewmodel

data class ReferralUiState(
    val summary: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary>,
    val isApplying: Boolean,
    val applyError: String?,
    val message: String?
)
